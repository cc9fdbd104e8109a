/*
 * On creation, the config decides which optional fields show, categories load when the spinner is
 * shown, and the server is asked for the unread reply count. The photos list is the one shared
 * state: photo events edit it and redraw the grid through the inherited adapter. Submit disables
 * the button and runs upload, which sends photos one at a time, gathers the returned urls and only
 * then posts the form. Every request goes through enqueue, which calls back only on success and
 * otherwise routes to fail, re-enabling the button.
 */
package com.dratetia.module.feedback;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.module.feedback.adapter.FeedbackSelectPhotoAdapter;
import com.dratetia.module.feedback.api.FeedbackApi;
import com.dratetia.module.feedback.api.ImageUploadApi;
import com.dratetia.module.feedback.model.BaseResponse;
import com.dratetia.module.feedback.model.FeedbackConfig;
import com.dratetia.module.feedback.model.FeedbackListResult;
import com.dratetia.module.feedback.ui.FeedbackPhotoActivity;
import com.dratetia.module.feedback.utils.FeedbackConfigLoader;
import com.dratetia.module.feedback.utils.ImageUtils;
import com.dratetia.support.network.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 填写反馈：内容、最多4张图片，以及按clfeedback_config显示的分类、联系方式、车牌号。提交时先逐张压缩上传图片，再提交反馈。
 * “我的反馈”显示未读回复数，点开列出提交过的反馈。
 */
public class FillFeedbackActivity extends FeedbackPhotoActivity {

    /**
     * Given to the photo adapter; the activity's handler edits photos and passes the whole list
     * back after each change.
     */
    public interface PhotoCallback {
        void onPhotoTaken(String path);

        void onPhotosPicked(List<String> paths);

        void onPhotoDeleted(String path);
    }

    /**
     * Success-only callback: every failure goes to fail instead.
     */
    private interface Result<T> {
        void onSuccess(T body);
    }

    /**
     * Local photo paths in display order; submit walks a copy, so edits during an upload leave
     * that copy untouched.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private FeedbackApi feedbackApi;
    private EditText contentEt;
    private EditText contactEt;
    private EditText carNumberEt;
    private Spinner categorySp;
    private TextView myFeedbackTv;
    private Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clfb_activity_fill_feedback);
        feedbackApi = ApiFactory.create(FeedbackApi.class);
        contentEt = findViewById(R.id.fb_content_et);
        contactEt = findViewById(R.id.fb_contact_et);
        carNumberEt = findViewById(R.id.fb_car_number_et);
        categorySp = findViewById(R.id.fb_category_sp);
        myFeedbackTv = findViewById(R.id.fb_my_feedback_tv);
        submitBtn = findViewById(R.id.fb_submit_btn);

        FeedbackConfig config = FeedbackConfigLoader.getConfig(this);
        // A missing config falls back to a new FillFeedbackConfig, whose defaults then decide
        // which optional fields show.
        FeedbackConfig.FillFeedbackConfig fillConfig = config != null ? config.fillFeedbackConfig : new FeedbackConfig.FillFeedbackConfig();
        contactEt.setVisibility(fillConfig.showContact ? View.VISIBLE : View.GONE);
        carNumberEt.setVisibility(fillConfig.showCarNumber ? View.VISIBLE : View.GONE);
        categorySp.setVisibility(fillConfig.showIssueCategory ? View.VISIBLE : View.GONE);
        // Categories are fetched only for a shown spinner; if that fetch fails, the spinner stays
        // without an adapter and submit sends an empty category.
        if (fillConfig.showIssueCategory) {
            enqueue(feedbackApi.getCategories(), result -> categorySp.setAdapter(
                    new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, result.data.categories)));
        }

        RecyclerView photosRv = findViewById(R.id.fb_photos_rv);
        photosRv.setLayoutManager(new GridLayoutManager(this, 4));
        // The inherited adapter field is set here, before the callbacks below that use it.
        adapter = new FeedbackSelectPhotoAdapter(this);
        adapter.setRecyclerView(photosRv);
        adapter.setPhotoCallback(new PhotoCallback() {
            @Override
            public void onPhotoTaken(String path) {
                photos.add(path);
                adapter.setPhotos(photos);
            }

            @Override
            public void onPhotosPicked(List<String> paths) {
                photos.addAll(paths);
                adapter.setPhotos(photos);
            }

            @Override
            public void onPhotoDeleted(String path) {
                // remove(Object) drops only the first equal path, so a path added twice needs two
                // deletions.
                photos.remove(path);
                adapter.setPhotos(photos);
            }
        });
        // The list is given once before setAdapter, so the grid's first layout already has it.
        adapter.setPhotos(photos);
        photosRv.setAdapter(adapter);

        // The label shows the unread count only when it is above zero; 3 unread adds a note of 3
        // new replies.
        enqueue(feedbackApi.checkRead(), result -> myFeedbackTv.setText(result.data.unread > 0
                ? "我的反馈（" + result.data.unread + "条新回复）" : "我的反馈"));
        // Each tap sends a new list request; on success showMyFeedback resets the label, dropping
        // the unread count.
        myFeedbackTv.setOnClickListener(v -> enqueue(feedbackApi.getList("1", "20"), this::showMyFeedback));
        submitBtn.setOnClickListener(v -> {
            // Stays disabled until the chain ends: the success handler or any fail call enables it
            // again, so one tap runs one submission.
            submitBtn.setEnabled(false);
            // urls starts empty and gains one entry per uploaded photo, in the same order as the
            // copied paths.
            upload(new ArrayList<>(photos), new ArrayList<>());
        });
    }

    private void showMyFeedback(FeedbackListResult result) {
        myFeedbackTv.setText("我的反馈");
        List<String> lines = new ArrayList<>();
        for (FeedbackListResult.Feedback item : result.data.list) {
            // Each line is the bracketed category and the content, with the reply on its own line
            // only when there is one.
            lines.add("【" + item.category + "】" + item.content + (TextUtils.isEmpty(item.reply) ? "" : "\n回复：" + item.reply));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("我的反馈");
        // An empty list gets a placeholder message; the empty items array is still passed.
        if (lines.isEmpty()) {
            builder.setMessage("暂无反馈");
        }
        builder.setItems(lines.toArray(new String[0]), null).show();
    }

    /**
     * 逐张压缩上传图片，全部传完后提交反馈
     */
    private void upload(List<String> paths, List<String> urls) {
        // Base case: once every path has a url, the form is sent; with no photos this happens on
        // the first call.
        if (urls.size() == paths.size()) {
            Object category = categorySp.getSelectedItem();
            // The category is the selection's text, or "" when nothing is selected; urls are
            // comma-joined, and the device field is the model and OS release joined by a slash.
            enqueue(feedbackApi.submitFeedback(carNumberEt.getText().toString(), category != null ? category.toString() : "",
                    "", "", contentEt.getText().toString(), contactEt.getText().toString(), TextUtils.join(",", urls),
                    Build.MODEL + "/" + Build.VERSION.RELEASE), result -> {
                Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                // Content and photos reset on success, while contact, car number and category stay
                // as typed.
                contentEt.setText("");
                photos.clear();
                adapter.setPhotos(photos);
                submitBtn.setEnabled(true);
            });
            return;
        }
        // The next photo is the one at index urls.size(): with two urls collected, the third photo
        // is compressed next.
        byte[] jpeg = ImageUtils.compressImage(this, paths.get(urls.size()));
        // An unreadable photo ends the submission and enables the button; the next tap starts
        // again from the first photo with an empty url list.
        if (jpeg == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            submitBtn.setEnabled(true);
            return;
        }
        // Each returned url is appended and upload recurses, so uploads run strictly one after
        // another and the nth url belongs to the nth path.
        enqueue(ApiFactory.create(ImageUploadApi.class).uploadImage(1, RequestBody.create(MediaType.parse("image/jpeg"), jpeg)),
                result -> {
                    urls.add(result.data.url);
                    upload(paths, urls);
                });
    }

    /** Hands a successful answer (code 0) to result; otherwise shows why and lets the user submit again. */
    private <T extends BaseResponse<?>> void enqueue(Call<T> call, Result<T> result) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // Success needs a parsed body with code 0; Retrofit gives a null body for a
                // non-2xx reply, which then shows the generic service message.
                if (body != null && body.code == 0) {
                    result.onSuccess(body);
                } else {
                    fail(body != null ? body.msg : "服务异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A network or conversion failure, with no response to read.
                fail("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Shared failure path of every request: a short toast and a re-enabled submit button so the
     * user can try again.
     */
    private void fail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        submitBtn.setEnabled(true);
    }
}
