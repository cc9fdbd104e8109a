/*
 * Checks that RewardExposureTimer counts a report only once in its bucket in the app_events
 * preferences, and how elapsedBucket maps elapsed times to bucket numbers.
 */
package com.tormeren.gameshell.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardExposureTimerTest {

    private static int count(String value) {
        // Reads the counter stored under show_reward_interval| followed by the bucket label, or 0
        // when none is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_events", Context.MODE_PRIVATE)
                .getInt("show_reward_interval|" + value, 0);
    }

    @Test
    public void eachReportIsRecordedOnceInItsBucket() {
        RewardExposureTimer timer = new RewardExposureTimer();
        timer.reportExposure();
        timer.reportExposure();
        // Two quick reports leave the first bucket's counter at 1, so the second report was not
        // added there.
        assertEquals(1, count("激励视频曝光间隔1"));
        // 2.5 s elapsed gives bucket 3, 9 s gives 4 and 10.5 s gives 5, and a start time in the
        // future also lands in 5.
        assertEquals(3, RewardExposureTimer.Companion.elapsedBucket(System.currentTimeMillis() - 2500));
        assertEquals(4, RewardExposureTimer.Companion.elapsedBucket(System.currentTimeMillis() - 9000));
        assertEquals(5, RewardExposureTimer.Companion.elapsedBucket(System.currentTimeMillis() - 10500));
        assertEquals(5, RewardExposureTimer.Companion.elapsedBucket(System.currentTimeMillis() + 1000));
    }
}
