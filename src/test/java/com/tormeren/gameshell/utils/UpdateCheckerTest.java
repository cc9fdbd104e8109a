/*
 * Checks UpdateChecker against a local StubServer. Each test first posts a release with a given
 * versionCode to the stub's update/publish endpoint. It then calls checkForUpdate on a Robolectric
 * activity and polls the main looper for a dialog fragment tagged "update". A code of 7 should
 * show a dialog and keep isUpdating true until that dialog is dismissed. A code of 0 should show
 * nothing and leave isUpdating false. Both tests read and change the state of the one
 * UpdateChecker.INSTANCE.
 */
package com.tormeren.gameshell.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dratetia.support.network.ApiFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.Request;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private StubServer stub;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * Posts a form release to the stub so that the next update check sees it. newVersion is "v"
     * plus the code, so "7" gives "v7". The response is closed unread, because only its effect on
     * the stub matters.
     */
    private void publish(String versionCode) throws Exception {
        FormBody release = new FormBody.Builder().add("versionCode", versionCode).add("newVersion", "v" + versionCode)
                .add("releaseLink", "https://example.invalid/app.apk").add("promptContent", "fixes").build();
        ApiFactory.client().newCall(new Request.Builder().url(stub.url() + "update/publish").post(release).build()).execute().close();
    }

    /**
     * The check answers asynchronously, so this polls up to 100 times, 20 ms apart (about two
     * seconds). Each round runs the queued main-looper tasks, then looks for the fragment tagged
     * "update". It returns null if none appears in time.
     */
    private DialogFragment checkAndWait() throws Exception {
        UpdateChecker.INSTANCE.checkForUpdate(activity);
        DialogFragment dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
        }
        return dialog;
    }

    @Test
    public void aNewerVersionShowsTheDialogOnceUntilItCloses() throws Exception {
        publish("7");
        DialogFragment dialog = checkAndWait();
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(UpdateChecker.INSTANCE.isUpdating());
        // Draining the looper after dismiss lets the dismissal's callbacks run before isUpdating
        // is read again.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UpdateChecker.INSTANCE.isUpdating());
    }

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        publish("0");
        // Null here means the whole two-second poll passed with no dialog.
        assertNull(checkAndWait());
        assertFalse(UpdateChecker.INSTANCE.isUpdating());
    }
}
