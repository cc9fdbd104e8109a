package com.dratetia.support.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The pager of the ad banners: its swipe can be turned off, its page change takes a given time,
 * and it tells when a touch starts and ends (the banner stops its auto scroll meanwhile).
 */
public class AdBannerViewPager extends ViewPager {

    public interface TouchListener {
        void onTouchStart();

        void onTouchCancel();

        void onTouchEnd();
    }

    private boolean canScroll = true;
    private TouchListener touchListener;

    public AdBannerViewPager(Context context) {
        super(context);
    }

    public AdBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /** Page changes take the given milliseconds (the pager's scroller is replaced). */
    public void setViewPagerScrollSpeed(int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own speed
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                touchListener.onTouchStart();
            } else if (action == MotionEvent.ACTION_UP) {
                touchListener.onTouchEnd();
            } else if (action == MotionEvent.ACTION_CANCEL) {
                touchListener.onTouchCancel();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
