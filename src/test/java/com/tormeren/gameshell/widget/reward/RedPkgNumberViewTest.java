/*
 * Checks that a reward sent through RedPkgNumberHelper.reward updates a RedPkgNumberView only
 * while its activity is started. The first reward, after the main looper drains, sets the number
 * text to "12". After pause and stop, a second reward of "13" leaves it at "12".
 */
package com.tormeren.gameshell.widget.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.apwzhuan.wzhzszp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RedPkgNumberViewTest {

    @Test
    public void aRewardUpdatesTheCounterOfAStartedScreenOnly() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        RedPkgNumberView view = new RedPkgNumberView(activity, activity);
        activity.setContentView(view);
        TextView number = view.findViewById(R.id.number);

        RedPkgNumberHelper.reward("12", 100, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", number.getText().toString());

        // Stopping the activity, rather than destroying it, keeps the view in place. An unchanged
        // "12" therefore shows that the view skipped the reward, not that the view was gone.
        controller.pause().stop();
        RedPkgNumberHelper.reward("13", 100, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", number.getText().toString());
    }
}
