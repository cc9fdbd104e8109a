/*
 * Shows a fixed grid of four feedback-photo slots: filled slots show a rounded thumbnail with
 * tap-to-preview and delete, the slot at index photoCount shows an "add" cell, and any later slot
 * is made invisible. Tapping the add cell hides the keyboard and opens a bottom popup offering
 * camera or gallery, both run through the hosting FeedbackPhotoActivity's photo master with
 * compression. Results come back through the CLPhotoMaster.Callback methods, which adjust
 * photoCount and forward paths to the PhotoCallback. The shown list only changes through
 * setPhotos, which also resets photoCount. setRecyclerView must be called before the add cell is
 * tapped, since the popup is anchored on it.
 */
package com.dratetia.module.feedback.adapter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.module.feedback.FillFeedbackActivity;
import com.dratetia.module.feedback.R;
import com.dratetia.module.feedback.utils.PermissionUtils;
import com.dratetia.module.feedback.ui.FeedbackPhotoActivity;
import com.dratetia.support.image.ImageCache;
import com.dratetia.support.image.ImageRequest;
import com.dratetia.support.photomaster.CLPMCameraOptions;
import com.dratetia.support.photomaster.CLPMCompressOptions;
import com.dratetia.support.photomaster.CLPMPickPhotoOptions;
import com.dratetia.support.photomaster.CLPhotoMaster;

import java.util.ArrayList;
import java.util.List;

public class FeedbackSelectPhotoAdapter extends RecyclerView.Adapter<FeedbackSelectPhotoAdapter.PhotoViewHolder> implements CLPhotoMaster.Callback {

    /**
     * Cast to Activity for keyboard hiding and permission requests; camera and gallery only start
     * when it is a FeedbackPhotoActivity.
     */
    private Context context;
    /**
     * Built on the first tap of the add cell and reused for every later tap.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private FillFeedbackActivity.PhotoCallback photoCallback;
    /**
     * Created on the first thumbnail tap and shared by all thumbnails; each tap loads its own
     * photo into it.
     */
    private Dialog previewDialog;

    /**
     * Stays null until setPhotos is called; onBindViewHolder treats a null or short list as empty
     * slots.
     */
    private ArrayList<String> photoPaths; //展示的图片列表
    /**
     * Either "camera" or "pick", set just before launching so onPhotosSelected knows how to treat
     * the result; while still null, results are ignored.
     */
    private String sourceType;
    /**
     * Number of filled slots, which is also the index of the add cell. Example: two photos give
     * thumbnails in slots 0 and 1, the add cell in slot 2, and an invisible slot 3.
     */
    private int photoCount = 0;

    public FeedbackSelectPhotoAdapter(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean hasStoragePermission() {
        // Both read and write storage permission must be held for this to return true.
        return PermissionUtils.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void hideKeyboard() {
        // Only hides the keyboard when some view in the Activity has focus.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showPermissionDialog() {
        // The dialog cannot be dismissed by back or outside taps; "取消" just closes it, while "申请"
        // requests both storage permissions with request code 201, which the Activity receives in
        // its permission result.
        new AlertDialog.Builder(context).setCancelable(false).setTitle("需获取存储权限后，方可选择需要反馈上传的图片")
                .setNegativeButton("取消", null)
                .setPositiveButton("申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestPermissions(((Activity) context), 201, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }).show();
    }

    private void showSelectPopup() {
        if (popupWindow == null) {
            View popupView = View.inflate(context, R.layout.clfb_select_picture_dialog, null);
            TextView takePhotoTv = popupView.findViewById(R.id.take_photo_tv);
            TextView selectPictureTv = popupView.findViewById(R.id.select_picture_tv);
            TextView cancelTv = popupView.findViewById(R.id.cancel_tv);
            takePhotoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the host is not a FeedbackPhotoActivity, the tap only closes the popup.
                    if (context instanceof FeedbackPhotoActivity) {
                        sourceType = "camera";
                        CLPMCameraOptions.Builder cameraBuilder = ((FeedbackPhotoActivity) context).getPhotoMaster().camera();
                        // The camera takes one photo per launch, matching the single-path handling
                        // in onPhotosSelected.
                        cameraBuilder.setCount(1);
                        CLPMCompressOptions.Builder compressBuilder = cameraBuilder.build().compress();
                        compressBuilder.setMaxSize(200);
                        compressBuilder.start();
                    }
                    popupWindow.dismiss();
                }
            });
            selectPictureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From API 16 to 32, storage permission is checked first (from 33 on it is never
                    // granted, and the system picker needs none). Without it, the popup closes and the
                    // permission dialog is shown instead of the picker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !hasStoragePermission()) {
                        popupWindow.dismiss();
                        showPermissionDialog();
                        return;
                    } else if (context instanceof FeedbackPhotoActivity) {
                        sourceType = "pick";
                        CLPMPickPhotoOptions.Builder pickBuilder = ((FeedbackPhotoActivity) context).getPhotoMaster().pickPhoto();
                        // The upper bound is the number of free slots, so with photoCount 1 at
                        // most 3 photos can be picked.
                        pickBuilder.setCountRange(0, 4 - photoCount); // 图片选取的限制
                        CLPMCompressOptions.Builder compressBuilder = pickBuilder.build().compress();
                        compressBuilder.setMaxSize(200);
                        compressBuilder.start();
                    }
                    popupWindow.dismiss();
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable together with the non-null transparent background below lets a tap
            // outside the popup close it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(R.style.clfb_SelectPhotoMenu);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The listeners built above read photoCount when tapped, so a reused popup still limits
        // picks to the current free slots.
        popupWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    public String getPhotoPath(int position) {
        // No bounds check here; onBindViewHolder checks the list size before calling.
        return photoPaths.get(position);
    }

    /**
     * sourceType is not reset after a result, so it keeps the value of the last launch.
     */
    public void onPhotosSelected(@NonNull List<String> photos) {
        //单张图片
        if (TextUtils.equals(sourceType, "camera")) {
            // A camera result is counted and forwarded only while fewer than four slots are
            // filled, and only the first path is used.
            if (photoCount < 4) {
                photoCount++;
                if (photoCallback != null) {
                    photoCallback.onPhotoTaken(photos.get(0));
                }
            }
        } else if (TextUtils.equals(sourceType, "pick")) {
            // No cap is applied here because the pick range already limited the count to the free
            // slots.
            photoCount += photos.size();
            if (photoCallback != null) {
                photoCallback.onPhotosPicked(photos);
            }
        }
    }

    public void onSelectionCleared() {

    }

    public void onError(@Nullable Throwable e) {

    }

    @Override
    public void onBindViewHolder(PhotoViewHolder viewHolder, int position) {
        final String photoPath;
        // Positions past the end of the list, or a null or empty list, fall through to the
        // empty-slot branch.
        if (photoPaths != null && !photoPaths.isEmpty() && photoPaths.size() > position) {
            photoPath = getPhotoPath(position);
        } else {
            photoPath = null;
        }

        // An empty string in the list is treated the same as a missing photo.
        if (!TextUtils.isEmpty(photoPath)) {
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            viewHolder.photoContainer.setVisibility(View.VISIBLE);
            viewHolder.addLayout.setVisibility(View.GONE);
            ImageRequest.ImageRequestBuilder builder = new ImageRequest.ImageRequestBuilder();
            builder.url(photoPath);
            // Rounds all four corners of the thumbnail with a radius of 8.
            builder.cornerRadius(8);
            builder.cornerType(ImageRequest.CornerType.ALL);
            builder.into(viewHolder.photoView);
            ImageCache.displayImage(context, builder.build());
            //查看大图
            viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the preview layout closes the dialog.
                    if (previewDialog == null) {
                        previewDialog = new Dialog(context, R.style.clfb_NoBackDialog);
                        previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        previewDialog.setContentView(R.layout.clfb_dialog_show_photo);
                        LinearLayout photoReviewLayout = previewDialog.findViewById(R.id.fb_feedback_photo_review_ll);
                        photoReviewLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                previewDialog.dismiss();
                            }
                        });
                    }
                    // Looked up on each tap because the dialog is shared; photoPath is the path
                    // captured when this slot was bound.
                    ImageView photoReviewView = previewDialog.findViewById(R.id.fb_feedback_photo_review_iv);
                    // 展开查看大图
                    ImageRequest.ImageRequestBuilder builder = new ImageRequest.ImageRequestBuilder();
                    builder.url(photoPath);
                    builder.into(photoReviewView);
                    ImageCache.displayImage(context, builder.build());
                    previewDialog.show();
                }
            });
            //删除图片
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the count is lowered here; the list changes when the callback owner
                    // passes a new one to setPhotos, which then resets photoCount to its size.
                    photoCount--;
                    if (photoCallback != null) {
                        photoCallback.onPhotoDeleted(photoPath);
                    }
                }
            });
        } else {
            // With four photos no empty position equals photoCount, so no add cell appears; other
            // empty slots stay INVISIBLE and still take up their grid space.
            if (position == photoCount) {
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
                viewHolder.addLayout.setVisibility(View.VISIBLE);
                viewHolder.photoContainer.setVisibility(View.GONE);
                viewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        showSelectPopup();
                    }
                });
            } else {
                viewHolder.itemLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.clfb_feedback_photos_item, parent, false));
    }

    public void setPhotos(ArrayList<String> photoPaths) {
        // photoPaths must not be null, since its size is read at once; every slot is rebound
        // afterward.
        this.photoPaths = photoPaths;
        this.photoCount = photoPaths.size();
        notifyDataSetChanged();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // Always four slots, whatever the number of photos, so the add cell and blank slots fill
        // the rest.
        return 4;
    }

    public void setPhotoCallback(FillFeedbackActivity.PhotoCallback photoCallback) {
        this.photoCallback = photoCallback;
    }

    /**
     * Holds the slot's views, looked up once when the item layout is inflated.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout photoContainer;
        private RelativeLayout itemLayout;
        private RelativeLayout addLayout;
        private ImageView photoView;
        private ImageView deleteView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.fb_feedback_photo_item_rl);
            addLayout = itemView.findViewById(R.id.fb_feedback_photo_item_add_rl);
            photoView = itemView.findViewById(R.id.fb_feedback_photo_view_iv);
            deleteView = itemView.findViewById(R.id.fb_feedback_photo_item_delete);
            photoContainer = itemView.findViewById(R.id.fb_feedback_photo_view_rl);
        }
    }
}
