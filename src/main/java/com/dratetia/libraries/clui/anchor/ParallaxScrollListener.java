package com.dratetia.libraries.clui.anchor;

/**
 * Marks a scrolling view that a BadgeAnchor can drive in a parallax header.
 */
public interface ParallaxScrollListener {
}
