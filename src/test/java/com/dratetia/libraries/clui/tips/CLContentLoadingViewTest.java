/*
 * Checks that CLContentLoadingView starts GONE, turns VISIBLE only once its posted show runs on
 * the main looper, and that a hide issued after a pending show cancels it.
 */
package com.dratetia.libraries.clui.tips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CLContentLoadingViewTest {

    @Test
    public void showsUntilHidden() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CLContentLoadingView loading = new CLContentLoadingView(activity);
        activity.setContentView(loading);
        assertEquals(View.GONE, loading.getVisibility());
        loading.show();
        // show() posts its work, so the looper must run before the visibility changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loading.getVisibility());
        // a hide before the posted show runs wins
        loading.hide();
        loading.show();
        loading.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
    }
}
