/*
 * Scroller whose animations last durationFactor times the requested duration, so factor 1.5 turns
 * 200 ms into 300 ms; the product is truncated to an int.
 */
package com.dratetia.libraries.clui.viewpager;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    private double durationFactor = 1;

    protected DurationScroller(Context context) {
        super(context);
    }

    public void setDurationFactor(double scrollFactor) {
        durationFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
