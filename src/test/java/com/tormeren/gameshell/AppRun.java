/*
 * Walks the launch chain by resolving each started intent's component class, setting up that
 * activity, and clicking the positive button of any showing AlertDialog. It then drains the main
 * looper so the next start is queued. The loop ends when an activity starts nothing further. The
 * last activity's decor view is laid out at 1080 by 1920 and drawn into a bitmap written as PNG.
 * The stub server lives for the whole class, started before and stopped after.
 */
package com.tormeren.gameshell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the app as a device would, under Robolectric: the stub server, the Application from the manifest,
 * then the launcher activity (its privacy dialog agreed), following the activities it opens. Prints each
 * activity shown and saves a screenshot of the last one to app/target/app-start.png. Not a test; run it with
 * mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    private static StubServer stub;

    @BeforeClass
    public static void startServer() throws Exception {
        stub = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        stub.stop();
    }

    @Test
    public void run() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName() + ", server " + stub.url());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Class.forName with asSubclass fails at once if the intent names a class that is not
            // an Activity; setup runs create, start and resume.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("activity shown: " + activity.getClass().getName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The isShowing check skips a dialog that is already gone, such as one agreed on an
            // earlier pass through the loop.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                System.out.println("dialog: agreed");
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // Running the posted work first lets the click's effects, such as starting the next
            // activity, happen before the next start is asked for.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // Explicit measure and layout fix the view at 1080 by 1920 so it fills the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory of the test run.
        File file = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
