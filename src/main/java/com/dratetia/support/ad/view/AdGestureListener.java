/*
 * Gesture callbacks that keep taps but swallow drags. onDown and onSingleTapUp return true, so the
 * detector keeps tracking the gesture and reports a tap as handled. onScroll and onFling turn both
 * events into ACTION_CANCEL and return false.
 */
package com.dratetia.support.ad.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * 主要用于去除滑动事件
 *
 */
public final class AdGestureListener implements GestureDetector.OnGestureListener {

    AdGestureListener() {
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        // Returning true from onDown is what lets GestureDetector go on to report scroll, fling
        // and tap for this gesture.
        return true;
    }

    @Override
    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX,
                           float distanceY) {
        // The action is changed on the event objects that were passed in, so any later handler of
        // these same objects sees a cancel instead of a move.
        e1.setAction(MotionEvent.ACTION_CANCEL);
        e2.setAction(MotionEvent.ACTION_CANCEL);
        return false;
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX,
                            float distanceY) {
        e1.setAction(MotionEvent.ACTION_CANCEL);
        e2.setAction(MotionEvent.ACTION_CANCEL);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
