/*
 * Base page for feedback screens that pick photos: a subclass fills adapter, and the photo master,
 * built lazily around it, receives every activity result. Permission answers only show a toast, so
 * after granting access the user has to tap add again.
 */
package com.dratetia.module.feedback.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dratetia.module.feedback.adapter.FeedbackSelectPhotoAdapter;
import com.dratetia.module.feedback.utils.PermissionUtils;
import com.dratetia.support.photomaster.CLPhotoMaster;

/**
 * 可选反馈图片的页面：持有图片适配器和把拍照、选图结果交给它的CLPhotoMaster，并处理适配器申请存储权限的结果（请求码201）
 */
public class FeedbackPhotoActivity extends AppCompatActivity {

    protected FeedbackSelectPhotoAdapter adapter;
    private CLPhotoMaster photoMaster;

    /**
     * The master is built on the first call with the adapter as it is then, so set adapter before
     * anything calls this; a later reassignment of the field does not reach a master that already
     * exists.
     */
    public CLPhotoMaster getPhotoMaster() {
        if (photoMaster == null) {
            photoMaster = new CLPhotoMaster(this, adapter);
        }
        return photoMaster;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request code.
        getPhotoMaster().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers with any other request code go only to super.
        if (requestCode == 201) {
            // 授权后需再点一次添加图片
            Toast.makeText(this, PermissionUtils.hasPermissions(this, permissions) ? "已获得存储权限，请重新选择图片"
                    : "未获得存储权限，无法选择图片", Toast.LENGTH_SHORT).show();
        }
    }
}
