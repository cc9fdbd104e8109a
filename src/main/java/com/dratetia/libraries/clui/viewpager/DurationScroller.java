package com.dratetia.libraries.clui.viewpager;

import android.widget.Scroller;

public class DurationScroller extends Scroller {


    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected DurationScroller() {
        super(null);
    }

    public void setDurationFactor(double scrollFactor) {

    }
}
