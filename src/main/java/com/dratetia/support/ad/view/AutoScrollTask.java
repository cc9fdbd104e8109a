/*
 * Runnable that moves an AdBannerViewPager forward one page at a time. It holds the pager through
 * a WeakReference, so a queued post does not keep the pager alive. The mode decides what a run
 * does. In resume or once mode, a run moves the pager and reposts itself after 5000 ms only if the
 * page has not changed since the previous run; either way it then calls the execute listener. In
 * stop mode, a run only clears the recorded page.
 */
package com.dratetia.support.ad.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class AutoScrollTask implements Runnable {

    @NonNull
    private final WeakReference<AdBannerViewPager> viewReference;
    @Nullable
    private Runnable onTaskExecuteListener;

    private static final int MODE_STOP = 0;
    private static final int MODE_RESUME = 1;
    private static final int MODE_ONCE = 2;

    private int currentMode = MODE_RESUME;

    /**
     * -1 means no page is recorded yet, so the first run after a stop only records the current
     * page and does not scroll.
     */
    private int lastPagerPosition = -1;

    AutoScrollTask(@NonNull AdBannerViewPager viewPager) {
        viewReference = new WeakReference<AdBannerViewPager>(viewPager);
    }

    private void removeSelf() {
        AdBannerViewPager viewPager = viewReference.get();
        if (viewPager != null) {
            viewPager.removeCallbacks(this);
        }
    }

    void stop() {
        currentMode = MODE_STOP;
        removeSelf();
    }

    /**
     * Has no effect while stopped, so a stopped task stays stopped until resume is called.
     */
    void once() {
        if (currentMode != MODE_STOP) {
            currentMode = MODE_ONCE;
        }
    }

    void resume() {
        currentMode = MODE_RESUME;
    }

    AutoScrollTask setOnTaskExecuteListener(@Nullable Runnable onTaskExecuteListener) {
        this.onTaskExecuteListener = onTaskExecuteListener;
        return this;
    }

    @Override
    public void run() {
        switch (currentMode) {
            case MODE_RESUME:
                // Removes any queued post of this task made through the pager before it may be
                // reposted below.
                removeSelf();
                // 继续执行 MODE_ONCE 的逻辑
            case MODE_ONCE:
                AdBannerViewPager viewPager = viewReference.get();
                boolean scrolled = false;
                if (viewPager != null) {
                    int pagerPosition = viewPager.getCurrentItem();
                    // Example: the pager shows page 3 and the last recorded page is 2. The page
                    // was moved since the last run, so 3 is only recorded. If the next run still
                    // sees 3, it moves to 4.
                    if (pagerPosition != lastPagerPosition) {
                        lastPagerPosition = pagerPosition;
                    } else {
                        viewPager.setCurrentItem(++lastPagerPosition);
                        scrolled = true;
                    }
                }
                if (scrolled && viewPager != null) {
                    viewPager.postDelayed(this, 5000);
                }
                if (onTaskExecuteListener != null) {
                    onTaskExecuteListener.run();
                }
                break;
            case MODE_STOP:
            default:
                // Clearing the recorded page means the first run after resume records the page
                // instead of scrolling.
                lastPagerPosition = -1;
        }
    }
}
