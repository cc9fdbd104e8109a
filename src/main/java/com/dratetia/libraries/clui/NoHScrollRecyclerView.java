/*
 * A RecyclerView that uses its intercept pass to tell its parent whether the parent may take the
 * touch stream. On ACTION_DOWN it records the start point and blocks parent interception. On each
 * move it lets the parent intercept only when the gesture from that start point is mostly
 * vertical, judged against the system touch slop read in the constructor.
 */
package com.dratetia.libraries.clui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 不响应横向滑动的RecyclerView
 */
public class NoHScrollRecyclerView extends RecyclerView {

    private int lastX;
    private int lastY;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                int x = (int) ev.getX();
                // With a slop of 8, a move 20 px down and 10 px across passes (20 > 8 and 10 <
                // 16), so the parent may intercept. A move 20 px across keeps the parent blocked.
                if (Math.abs(y - lastY) > touchSlop && Math.abs(x - lastX) < touchSlop * 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        // The parent's permission is set above as a side effect, and the base class's own
        // intercept result is returned unchanged.
        return super.onInterceptTouchEvent(ev);
    }

    public NoHScrollRecyclerView(Context context) {
        this(context, null);
    }

    public NoHScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoHScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
