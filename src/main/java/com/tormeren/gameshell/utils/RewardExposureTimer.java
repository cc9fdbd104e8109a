/*
 * Measures the time from construction to three one-off ad events and records each as a bucketed
 * interval under the show_reward_interval key through PrefsUtil. Each report method fires at most
 * once per instance, guarded by its own flag, so repeat calls do nothing. The recorded value is a
 * fixed label with the bucket number appended.
 */
package com.tormeren.gameshell.utils;

import com.tormeren.gameshell.CustomApplication;
import com.tormeren.gameshell.common.PrefsUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RewardExposureTimer {
    public static final Companion Companion = new Companion(null);
    private final long startTime;
    private boolean exposureReported;
    private boolean fallbackReported;
    private boolean sceneSwitchReported;

    public static final class Companion {
        private Companion() {
        }

        // Maps elapsed seconds to a bucket from 1 to 5.
        private final int toBucket(float seconds) {
            double d = seconds;
            boolean z = true;
            // The ranges share their ends and the first match wins: 1.0 s gives 1, 2.0 s gives 2,
            // 4.0 s gives 3 and 10.0 s gives 4. Anything above 10 s, and any negative time if the
            // clock moved back, gives 5. Example: 3.5 s gives 3.
            if (0.0d <= d && d <= 1.0d) {
                return 1;
            }
            if (1.0d <= d && d <= 2.0d) {
                return 2;
            }
            if (2.0d <= d && d <= 4.0d) {
                return 3;
            }
            if (!(4.0d <= d && d <= 10.0d)) {
                z = false;
            }
            return z ? 4 : 5;
        }

        public final int elapsedBucket(long startTime) {
            // Dividing by 1000f turns milliseconds into seconds with fractions, so 2500 ms gives
            // 2.5 s and bucket 3.
            return toBucket((System.currentTimeMillis() - startTime) / 1000.0f);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RewardExposureTimer() {
        // This is wall-clock time, so a clock change between construction and a report shifts the
        // bucket.
        this.startTime = System.currentTimeMillis();
    }

    private final int elapsedBucket(long startTime) {
        return toBucket((System.currentTimeMillis() - startTime) / 1000.0f);
    }

    public final void reportExposure() {
        if (!this.exposureReported) {
            this.exposureReported = true;
            PrefsUtil.record(CustomApplication.Companion.getInstance(), "show_reward_interval", Intrinsics.stringPlus("激励视频曝光间隔", elapsedBucket(this.startTime)));
        }
    }

    public final void reportFallbackLoad() {
        if (!this.fallbackReported) {
            this.fallbackReported = true;
            PrefsUtil.record(CustomApplication.Companion.getInstance(), "show_reward_interval", Intrinsics.stringPlus("激励视频兜底加载结束间隔", elapsedBucket(this.startTime)));
        }
    }

    public final void reportSceneSwitch() {
        if (!this.sceneSwitchReported) {
            this.sceneSwitchReported = true;
            PrefsUtil.record(CustomApplication.Companion.getInstance(), "show_reward_interval", Intrinsics.stringPlus("激励视频场景切换间隔", elapsedBucket(this.startTime)));
        }
    }

    // Maps elapsed seconds to a bucket from 1 to 5.
    private final int toBucket(float seconds) {
        double d = seconds;
        boolean z = true;
        // Same ranges as Companion.toBucket.
        if (0.0d <= d && d <= 1.0d) {
            return 1;
        }
        if (1.0d <= d && d <= 2.0d) {
            return 2;
        }
        if (2.0d <= d && d <= 4.0d) {
            return 3;
        }
        if (!(4.0d <= d && d <= 10.0d)) {
            z = false;
        }
        return z ? 4 : 5;
    }
}
