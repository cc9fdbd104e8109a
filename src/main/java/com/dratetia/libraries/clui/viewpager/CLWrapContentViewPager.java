/*
 * ViewPager that, when height wrapping is turned on, sizes itself to the tallest of its first two
 * children instead of the height its parent offers.
 */
package com.dratetia.libraries.clui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CLWrapContentViewPager extends ViewPager {

    private boolean isHeightWrapContent;
    /**
     * Scratch value for onMeasure only; it is reset to 0 after each pass so a child that shrinks
     * can lower the height.
     */
    int maxChildHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isHeightWrapContent) {
            int heightSpec = heightMeasureSpec;
            if (getChildCount() > 0) {
                for (int i = 0; i < Math.min(getChildCount(), 2); i++) {
                    View view = getChildAt(i);
                    // UNSPECIFIED height lets each child report its natural height; only the first
                    // two children are measured, so heights 300 and 450 give an exact height of
                    // 450.
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int h = view.getMeasuredHeight();
                    if (h > maxChildHeight) {
                        maxChildHeight = h;
                    }
                }
            }
            // With no children, or all heights 0, the parent's original height spec is kept.
            if (maxChildHeight > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
            }
            maxChildHeight = 0;
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setIsHeightWrapContent(boolean isHeightWrapContent) {
        this.isHeightWrapContent = isHeightWrapContent;
        requestLayout();
    }

    public CLWrapContentViewPager(Context context) {
        this(context, null);
    }

    public CLWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
