/*
 * Holds the page count that CommonNavigator hands to its line indicator.
 */
package com.dratetia.libraries.clui.indicator;

class NavigatorHelper {
    private int totalCount;

    int getTotalCount() {
        return totalCount;
    }

    void onScrollStateChanged(int state) {
    }

    void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
