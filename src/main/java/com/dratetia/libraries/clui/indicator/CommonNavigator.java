/*
 * Draws a rounded track as its own background, with a LinePagerIndicator child on top that is
 * positioned from a page count. setAdapter reads the count and stores it in a NavigatorHelper. The
 * onPage methods do nothing until an adapter is set; after that they pass the count and a whole or
 * fractional position to the line indicator. indicatorColor tints the track, while the selected
 * color is kept on the line indicator.
 */
package com.dratetia.libraries.clui.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    /**
     * This stays null until setAdapter receives an adapter. The page callbacks and onLayout check
     * it first.
     */
    private NavigatorAdapter adapter;
    private List<Object> dataList;
    private int indicatorColor;
    private Drawable indicatorDrawable;
    private LinePagerIndicator linePagerIndicator;
    private NavigatorHelper navigatorHelper;
    private int selectedIndicatorColor;

    private void resetItems() {
        this.dataList.clear();
        this.navigatorHelper.getTotalCount();
    }

    public void onPageScrollStateChanged(int state) {
        if (this.adapter != null) {
            this.navigatorHelper.onScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.adapter != null) {
            // Adding the offset gives a fractional position, so the line moves smoothly between
            // pages. For example, page 1 scrolled a quarter of the way toward page 2 gives 1.25.
            this.linePagerIndicator.setPosition(this.navigatorHelper.getTotalCount(), position + positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (this.adapter != null) {
            this.linePagerIndicator.setPosition(this.navigatorHelper.getTotalCount(), position);
        }
    }

    @ColorInt
    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    @ColorInt
    public int getSelectedIndicatorColor() {
        // Reads the live value from the line indicator, and uses the cached field only when that
        // child is absent.
        return this.linePagerIndicator != null ? this.linePagerIndicator.getIndicatorColor() : this.selectedIndicatorColor;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.adapter != null) {
            resetItems();
        }
    }

    public void setAdapter(NavigatorAdapter adapter) {
        // The check compares by identity, so passing the same adapter again does not re-read its
        // count. A null adapter sets the count to 0.
        if (this.adapter != adapter) {
            this.adapter = adapter;
            if (adapter != null) {
                this.navigatorHelper.setTotalCount(adapter.getCount());
                return;
            }
            this.navigatorHelper.setTotalCount(0);
        }
    }

    public void setIndicatorColor(@ColorInt int indicatorColor) {
        // The field starts at 0, so the constructor's call with 0x33000000 passes this check and
        // tints the white track.
        if (this.indicatorColor != indicatorColor) {
            this.indicatorColor = indicatorColor;
            DrawableCompat.setTint(this.indicatorDrawable, indicatorColor);
        }
    }

    public void setSelectedIndicatorColor(@ColorInt int selectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
        if (this.linePagerIndicator != null) {
            this.linePagerIndicator.setIndicatorColor(selectedIndicatorColor);
        }
    }

    public CommonNavigator(Context context) {
        this(context, null);
    }

    public CommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        navigatorHelper = new NavigatorHelper();
        dataList = new ArrayList<>();
        // The drawable is the track behind all pages; the line indicator draws the selected one.
        GradientDrawable track = new GradientDrawable();
        // A radius larger than half the view's height makes GradientDrawable draw fully rounded
        // ends.
        track.setCornerRadius(1000);
        track.setColor(Color.WHITE);
        indicatorDrawable = track;
        setBackground(indicatorDrawable);
        setIndicatorColor(0x33000000);
        // This must exist before setSelectedIndicatorColor below, or the color would only be
        // cached in the field.
        linePagerIndicator = new LinePagerIndicator(context);
        setSelectedIndicatorColor(0xff333333);
        addView(linePagerIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
