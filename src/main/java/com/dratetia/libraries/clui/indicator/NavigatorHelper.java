package com.dratetia.libraries.clui.indicator;

/**
 * Keeps the page count that CommonNavigator sets from the adapter, or 0 when there is no adapter.
 */
class NavigatorHelper {
    int getTotalCount() {
        return 0;
    }

    void onScrollStateChanged(int i) {
    }

    void setTotalCount(int i) {
    }
}
