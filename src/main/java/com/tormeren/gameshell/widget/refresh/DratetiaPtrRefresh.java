/*
 * A PtrFrameLayout subclass that adds nothing, giving the app its own pull-to-refresh type for
 * layouts and code.
 */
package com.tormeren.gameshell.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The app's pull-to-refresh layout. */
public class DratetiaPtrRefresh extends PtrFrameLayout {

    /**
     * The context-and-attributes constructor is the one that layout inflation calls.
     */
    public DratetiaPtrRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
