/*
 * One method only, so a Java lambda can serve as the page count source.
 */
package com.dratetia.libraries.clui.indicator;

/**
 * Gives CommonNavigator its page count.
 */
public interface NavigatorAdapter {
    int getCount();
}
