/*
 * Draws a single rounded bar whose width is the view width divided by the page count and whose
 * left edge follows a fractional page position. Callers push the count and position through
 * setPosition, which redraws; the colour lives in the one paint.
 */
package com.dratetia.libraries.clui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * The selected page's segment of the track: 1/count of the width, moved with the pager's scroll.
 */
class LinePagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    /**
     * Fractional, so a pager halfway between pages 1 and 2 passes 1.5 and the bar sits halfway
     * between their segments.
     */
    private float position;

    LinePagerIndicator(Context context) {
        super(context);
    }

    @ColorInt
    int getIndicatorColor() {
        return paint.getColor();
    }

    void setIndicatorColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    void setPosition(int count, float position) {
        this.count = count;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pages nothing is drawn.
        if (count > 0) {
            float width = (float) getWidth() / count;
            float radius = getHeight() / 2f;
            // The radius is half the height, giving fully round ends; width 300, count 3 and
            // position 1.5 draw from x 150 to 250.
            canvas.drawRoundRect(position * width, 0, (position + 1) * width, getHeight(), radius, radius, paint);
        }
    }
}
