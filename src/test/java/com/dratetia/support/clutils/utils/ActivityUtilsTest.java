/*
 * Checks ActivityUtils' finishing and destroyed checks across an activity's life and for null and
 * non-activity contexts. It also checks the dp and px conversions at xhdpi density.
 */
package com.dratetia.support.clutils.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void anActivityIsGoneOnceFinishingOrDestroyed() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // A ContextWrapper around a live activity still counts as not destroyed.
        assertFalse(ActivityUtils.isDestroyed(new ContextWrapper(activity)));
        assertFalse(ActivityUtils.isFinishing(activity));
        activity.finish();
        assertTrue(ActivityUtils.isFinishing(activity));
        // finish() alone already makes the activity count as destroyed, before the controller
        // destroys it.
        assertTrue(ActivityUtils.isDestroyed(activity));
        controller.destroy();
        assertTrue(ActivityUtils.isDestroyed(activity));
        // The application is not reported as destroyed, while null counts as both destroyed and
        // finishing.
        assertFalse(ActivityUtils.isDestroyed(RuntimeEnvironment.getApplication()));
        assertTrue(ActivityUtils.isDestroyed(null));
        assertTrue(ActivityUtils.isFinishing(null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpAndPxConvertAtTheScreenDensity() {
        // xhdpi has density 2: 4 dp gives 8 px, 9 px gives 4.5 dp which becomes 5, and 3 dip gives
        // 6 px.
        assertEquals(8, DensityUtils.dp2px(4f));
        assertEquals(5, DensityUtils.px2dp(9));
        assertEquals(6, DipUtils.dip2px(RuntimeEnvironment.getApplication(), 3));
    }
}
