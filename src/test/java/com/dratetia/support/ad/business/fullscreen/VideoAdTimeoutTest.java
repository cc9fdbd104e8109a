/*
 * Checks that VideoAdTimeout reports failure once when no answer comes within the configured time,
 * and that a later finish is then ignored. The looper clock is moved by hand to just before and
 * just past the limit.
 */
package com.dratetia.support.ad.business.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.data.AdType;
import com.dratetia.support.ad.data.CLAdData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTimeoutTest {

    @Test
    public void anUnansweredLoadFailsAfterTheConfiguredSecondsOnce() {
        AdManager.init(RuntimeEnvironment.getApplication(), "https://msg.adhost.example/");
        // The supplier gives 3, so the limit falls at 3000 ms of looper time. At 2900 ms the limit
        // has not yet passed; 2900 + 200 = 3100 ms is past it.
        AdManager.INSTANCE.getConfig().setVideoTimeout(() -> 3);
        CLAdData ad = new CLAdData("5001", AdType.Ad.INSTANCE);
        List<Boolean> results = new ArrayList<>();
        // The callback has a Kotlin function type, so it must return Unit.INSTANCE. It records
        // only the ok flag.
        VideoAdTimeout timeout = new VideoAdTimeout(ad, (a, ok) -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(List.of(), results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A finish arriving after the timeout adds nothing, so the single false stays the only
        // result.
        timeout.finish(ad, true);
        assertEquals(List.of(false), results);
    }
}
