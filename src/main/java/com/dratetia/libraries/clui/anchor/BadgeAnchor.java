/*
 * Declares an offset getter and a way to bind a badge to a scroll listener.
 */
package com.dratetia.libraries.clui.anchor;

public interface BadgeAnchor {

    float getOffset();

    void bindBadge(Object anchor, ParallaxScrollListener listener);
}
