/*
 * Runs FillFeedbackActivity against a StubServer started fresh for each test, then checks what
 * reached its store: the submitted feedback row and the uploaded JPEG, the reply list with its
 * unread count, and the photo grid's add tile and four-slot limit. Requests finish off the main
 * thread, so waitFor alternates short sleeps with main-looper idling until a condition holds.
 * Photos come in through startActivityForResult intents, which the shadow activity captures and
 * the test answers with receiveResult.
 */
package com.dratetia.module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.module.feedback.api.FeedbackApi;
import com.dratetia.support.network.ApiFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FillFeedbackActivityTest {

    /**
     * New per test; its store map holds the lists the activity's requests fill, under "feedback"
     * and "feedbackImages".
     */
    private StubServer stub;
    private FillFeedbackActivity activity;

    @Before
    public void startStub() throws Exception {
        // Port 0 lets the system pick a free port; url() then gives the base address expected in
        // stored image URLs.
        stub = StubServer.start(0);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private void open() {
        // Tests seed the store before calling this, because setup already loads data such as the
        // unread reply count.
        activity = Robolectric.buildActivity(FillFeedbackActivity.class).setup().get();
    }

    /**
     * Up to 300 rounds of a 10 ms sleep plus 20 ms of looper time, about 3 s of wall time; the
     * sleep lets background threads progress and the idle runs callbacks they posted, and the last
     * assert fails the test if the condition never came true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private View slot(int position, int id) {
        // Child index equals slot position only while every slot is laid out, which holds for the
        // four-slot grid.
        return ((RecyclerView) activity.findViewById(R.id.fb_photos_rv)).getChildAt(position).findViewById(id);
    }

    private boolean shown(int position, int id) {
        return slot(position, id).isShown();
    }

    /** Taps the add tile in the given slot, then an item of the popup; gives the intent that started. */
    private ShadowActivity.IntentForResult tapAdd(int position, int item) {
        slot(position, R.id.fb_feedback_photo_item_add_rl).performClick();
        // The popup is the latest PopupWindow the app showed; the item id chooses camera or
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        // Consumes the captured intent, so a later call only sees newer ones.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static File photo(File file, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank JPEG of the given size at quality 90.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void submitsFeedbackWithAPickedPhoto() throws Exception {
        open();
        // the fields the config enables
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_contact_et).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_category_sp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fb_car_number_et).getVisibility());
        // The spinner's adapter arrives asynchronously, so the flow waits for it before picking a
        // photo and submitting.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.fb_category_sp)).getAdapter() != null);
        ShadowActivity.IntentForResult pick = tapAdd(0, R.id.select_picture_tv);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // 2600x1300 exceeds 1280 px a side, with a 2:1 aspect.
        Uri picked = Uri.fromFile(photo(File.createTempFile("photo", ".jpg"), 2600, 1300));
        // Delivers the gallery result with the picked Uri as the intent's data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The thumbnail in slot 0 shows once the photo is loaded.
        waitFor(() -> shown(0, R.id.fb_feedback_photo_view_iv));
        ((EditText) activity.findViewById(R.id.fb_content_et)).setText("游戏卡顿");
        ((EditText) activity.findViewById(R.id.fb_contact_et)).setText("13800000000");
        activity.findViewById(R.id.fb_submit_btn).performClick();

        // The server appends to this same list object, so polling its size sees the new row.
        List<Map<String, Object>> feedback = (List<Map<String, Object>>) stub.store.get("feedback");
        waitFor(() -> feedback.size() == 1);
        assertEquals("游戏卡顿", feedback.get(0).get("content"));
        // No category is chosen, so the spinner's default selection is what gets sent.
        assertEquals("功能建议", feedback.get(0).get("category"));
        assertEquals("13800000000", feedback.get(0).get("contactInfo"));
        // The row refers to the stored upload by the server's base URL plus its path, so the image
        // went up before the row was stored.
        assertEquals(stub.url() + "Upload/image/1.jpg", feedback.get(0).get("imageUrl"));
        // the photo master scaled the photo to 1280 px a side; ImageUtils kept that
        byte[] jpeg = ((List<byte[]>) stub.store.get("feedbackImages")).get(0);
        Bitmap uploaded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // 2600x1300 scaled by 1280/2600 becomes 1280x640, keeping 2:1.
        assertEquals("1280x640", uploaded.getWidth() + "x" + uploaded.getHeight());
        // After a successful submit the grid resets to the add tile in slot 0.
        waitFor(() -> shown(0, R.id.fb_feedback_photo_item_add_rl));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsOwnFeedbackAndCountsUnreadReplies() throws Exception {
        // A row that already has a reply, seeded before open() so the first load counts it.
        Map<String, Object> answered = new HashMap<>();
        answered.put("category", "游戏问题");
        answered.put("content", "闪退");
        answered.put("reply", "已修复");
        ((List<Map<String, Object>>) stub.store.get("feedback")).add(answered);
        open();
        TextView myFeedback = activity.findViewById(R.id.fb_my_feedback_tv);
        // The label shows the unread reply count once it has loaded; the exact string is compared.
        waitFor(() -> myFeedback.getText().toString().equals("我的反馈（1条新回复）"));

        myFeedback.performClick();
        // The dialog appears only after the list loads asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each entry is the category in brackets, the content, a newline, then a reply label and
        // the reply text.
        assertEquals("【游戏问题】闪退\n回复：已修复", dialog.getListView().getAdapter().getItem(0));
        // Opening the list clears the count from the label.
        assertEquals("我的反馈", myFeedback.getText().toString());
        // Asked synchronously through ApiFactory, the server now reports zero unread, so opening
        // the list marked replies read.
        assertEquals(0, ApiFactory.create(FeedbackApi.class).checkRead().execute().body().data.unread);
    }

    @Test
    public void gridHoldsFourPhotosWithTheAddTileAfterThem() throws Exception {
        open();
        // The camera intent carries an EXTRA_OUTPUT Uri naming the file the photo must be written
        // to.
        ShadowActivity.IntentForResult camera = tapAdd(0, R.id.take_photo_tv);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written under the cache folder "clpm" with the Uri's last path segment, then
        // RESULT_OK is returned with no data, as with EXTRA_OUTPUT.
        photo(new File(new File(activity.getCacheDir(), "clpm"), output.getLastPathSegment()), 80, 60);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> shown(0, R.id.fb_feedback_photo_view_iv));
        // The add tile moves to slot 1, right after the last photo.
        assertTrue(shown(1, R.id.fb_feedback_photo_item_add_rl));
        // Slots after the add tile stay INVISIBLE, so the grid keeps its size.
        assertEquals(View.INVISIBLE, slot(2, R.id.fb_feedback_photo_item_rl).getVisibility());

        // four picked for three free slots: the fourth is dropped
        ShadowActivity.IntentForResult pick = tapAdd(1, R.id.select_picture_tv);
        // A clip of four Uris: one created here and three added in the loop.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photo(File.createTempFile("photo", ".jpg"), 80, 60)));
        for (int i = 0; i < 3; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(photo(File.createTempFile("photo", ".jpg"), 80, 60))));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // Only three of the four fit beside the first photo, so slots 0 to 3 hold photos and no
        // add tile is left.
        waitFor(() -> shown(3, R.id.fb_feedback_photo_view_iv));
        for (int i = 0; i < 4; i++) {
            assertTrue(!shown(i, R.id.fb_feedback_photo_item_add_rl));
        }

        // Tapping a photo opens a preview dialog.
        slot(2, R.id.fb_feedback_photo_view_iv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Deleting slot 0 frees a slot, so the add tile comes back in slot 3.
        slot(0, R.id.fb_feedback_photo_item_delete).performClick();
        waitFor(() -> shown(3, R.id.fb_feedback_photo_item_add_rl));
    }
}
