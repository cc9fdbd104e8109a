/*
 * ViewGroup that sizes every child to one seventh of its width and places children in child order,
 * seven to a row. onMeasure adds each row's tallest child to the total height. onLayout puts each
 * child at its column offset and moves down by the row's tallest child after every seventh child.
 */
package com.dratetia.libraries.clui.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lays its children out in rows of seven equal columns (one week a row); a row is as tall as its
 * tallest child.
 */
public class CLGridView extends ViewGroup {

    private static final int COLUMNS = 7;

    public CLGridView(@NonNull Context context) {
        this(context, null);
    }

    public CLGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division leaves a remainder: a 1000px width gives 142px cells and 6px unused on
        // the right.
        int cellSpec = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child choose its own height, and the tallest child
            // sets the row's height.
            child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes after its seventh child or at the last child, so a partial row still
            // counts: 10 children make rows of 7 and 3.
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // resolveSize lets an EXACTLY parent spec replace the summed height and an AT_MOST spec
        // cap it.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is the index modulo 7: child 9 goes to x = 2 × cellWidth on the second
            // row.
            int left = (i % COLUMNS) * cellWidth;
            // Each child keeps its own measured height, so shorter children in a row stay
            // top-aligned.
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % COLUMNS == COLUMNS - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
