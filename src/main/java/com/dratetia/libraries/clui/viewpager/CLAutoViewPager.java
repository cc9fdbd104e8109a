/*
 * Pages forward automatically on a main-thread timer and pauses while the user touches it.
 * scheduleNext posts scrollNext after scrollInterval milliseconds, and scrollNext moves one page
 * ahead and posts the next step, so a single pending post keeps the loop going. Attaching to a
 * window or lifting a finger starts the loop; detaching or pressing down clears the posts. A
 * DurationScroller swapped into ViewPager by reflection lets callers stretch or shrink the
 * page-change animation.
 */
package com.dratetia.libraries.clui.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CLAutoViewPager extends CLWrapContentViewPager {


    /**
     * Null when the reflective swap fails; setScrollDurationFactor then does nothing.
     */
    private DurationScroller scroller;
    private boolean running;
    private int scrollInterval;
    private Handler handler;
    private DownUpListener downUpListener;

    public CLAutoViewPager(Context context) {
        this(context, null);
    }

    public CLAutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper());
        running = true;
        scrollInterval = 3000;
        // ViewPager takes no scroller from outside: the duration scroller replaces its own.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new DurationScroller(context);
            field.set(this, scroller);
        } catch (Exception ignored) {
        }
    }

    private void scrollNext() {
        setCurrentItem(getCurrentItem() + 1, true);
        scheduleNext();
    }


    private void scheduleNext() {
        // Clearing first keeps at most one scroll pending, so repeated start calls, such as an UP
        // seen by both onInterceptTouchEvent and onTouchEvent, do not stack timers.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::scrollNext, scrollInterval);
    }

    public void start() {
        if(running){
            scheduleNext();
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
    
    public DownUpListener getDownUpListener() {
        return downUpListener;
    }

    public int getScrollInterval() {
        return scrollInterval;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking drops the pointer-index bits so only the action kind is compared; DOWN pauses
        // the loop before the pager starts any drag.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if(downUpListener != null){
                    downUpListener.onDown();
                }
                stop();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(downUpListener != null){
                    downUpListener.onUp();
                }
                start();
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            // UP is also handled here because, once the pager intercepts a drag, later events go
            // to onTouchEvent instead of onInterceptTouchEvent. A cancel ends the gesture as UP does.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(downUpListener != null){
                    downUpListener.onUp();
                }
                start();
                break;

        }
        return super.onTouchEvent(ev);
    }

    public void setDownUpListener(DownUpListener downUpListener) {
        this.downUpListener = downUpListener;
    }

    /**
     * Multiplies the pager's scroll animation durations; 2 doubles them and 0.5 halves them.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.setDurationFactor(scrollFactor);
        }
    }

    /**
     * The new gap applies from the next scheduleNext; a scroll already posted keeps its old delay.
     */
    public void setScrollInterval(int scrollInterval) {
        this.scrollInterval = scrollInterval;
    }

    public interface DownUpListener{
        public void onDown();

        public void onUp();
    }
}
