/*
 * Drives a photo session from the option builders to the callback. start records the options and
 * launches the camera or the picker. onActivityResult collects the returned URIs, and finish
 * compresses them on a background thread before posting the paths or an error to the main thread.
 * The source, compression options, camera file and taken list are shared by these steps, so one
 * session must end before start is called again. Each photo is copied into the cache folder,
 * decoded at a reduced sample, scaled and rotated, then written out as a new JPEG.
 */
package com.dratetia.support.photomaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照或从相册选图，压缩后把图片路径交给回调。<br>
 * Takes photos with the system camera or picks them with the system picker, then turns each upright, scales it to
 * at most 1280 px a side and lowers its JPEG quality until it fits maxSize KB, in a file under the cache folder.
 * The host activity hands its onActivityResult on to {@link #onActivityResult}.
 */
public class CLPhotoMaster {

    public interface Callback {
        void onPhotosSelected(@NonNull List<String> photos);

        void onSelectionCleared();

        void onError(@Nullable Throwable e);
    }

    /**
     * Request codes that tell the camera result from the picker result in onActivityResult.
     */
    static final int REQUEST_CAMERA = 0x3a1;
    static final int REQUEST_PICK = 0x3a2;
    /**
     * Longest side in pixels of an output photo; decoding stops subsampling once the side is at
     * most twice this.
     */
    private static final int MAX_SIDE = 1280;

    private final Activity activity;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Camera URIs gathered across the repeated camera launches of one session.
     */
    private final List<Uri> taken = new ArrayList<>();
    private Object source;
    private CLPMCompressOptions compressOptions;
    /**
     * Where the camera app writes the current shot; each openCamera makes a new file, so every
     * shot keeps its own.
     */
    private File cameraFile;

    public CLPhotoMaster(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public CLPMCameraOptions.Builder camera() {
        return new CLPMCameraOptions.Builder(this);
    }

    public CLPMPickPhotoOptions.Builder pickPhoto() {
        return new CLPMPickPhotoOptions.Builder(this);
    }

    void start(Object source, CLPMCompressOptions compressOptions) {
        this.source = source;
        this.compressOptions = compressOptions;
        // Clearing here keeps a new session from counting photos of the previous one.
        taken.clear();
        if (source instanceof CLPMCameraOptions) {
            openCamera();
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ((CLPMPickPhotoOptions) source).maxCount > 1);
            launch(intent, REQUEST_PICK);
        }
    }

    private void openCamera() {
        try {
            cameraFile = newFile();
            // getUriForFile throws when no FileProvider with this authority is declared for the
            // app.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".clpm.fileprovider", cameraFile);
            // The write grant lets the camera app save into the app's private cache file.
            launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
        } catch (IOException e) {
            callback.onError(e);
        }
    }

    private void launch(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) { // no camera or picker app
            callback.onError(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            // The camera opens again until count photos are taken; backing out keeps those taken so far.
            if (resultCode == Activity.RESULT_OK) {
                taken.add(Uri.fromFile(cameraFile));
                // Example: with count 3, the second good shot makes the size 2, which is below 3,
                // so the camera opens again; the third shot makes it 3 and goes on to finish.
                if (taken.size() < ((CLPMCameraOptions) source).count) {
                    openCamera();
                    return;
                }
            }
            // Cancelling before any shot leaves zero photos, below the minimum of 1, which ends in
            // onSelectionCleared.
            finish(taken, 1);
        } else if (requestCode == REQUEST_PICK) {
            List<Uri> picked = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Several selected items arrive in ClipData, a single one in getData.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        picked.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    picked.add(data.getData());
                }
            }
            // Example: minCount 2, maxCount 3 and five picked keeps the first three, and 3 ≥ 2 so
            // they are compressed; a single pick ends in onSelectionCleared.
            CLPMPickPhotoOptions options = (CLPMPickPhotoOptions) source;
            // Photos past maxCount are dropped.
            finish(picked.subList(0, Math.min(picked.size(), options.maxCount)), Math.max(options.minCount, 1));
        }
    }

    private void finish(List<Uri> photos, int minCount) {
        // Too few photos, a cancelled pick included, ends the session without calling onError.
        if (photos.size() < minCount) {
            callback.onSelectionCleared();
            return;
        }
        // Copied because a subList view or the shared taken list could change once a new session
        // starts.
        List<Uri> sources = new ArrayList<>(photos);
        // Compression copies files and decodes bitmaps, so it runs off the main thread; one
        // failing photo reports onError and no paths at all.
        new Thread(() -> {
            try {
                List<String> paths = new ArrayList<>();
                for (Uri uri : sources) {
                    paths.add(compress(uri).getPath());
                }
                handler.post(() -> callback.onPhotosSelected(paths));
            } catch (IOException | RuntimeException e) {
                handler.post(() -> callback.onError(e));
            }
        }).start();
    }

    private File compress(Uri uri) throws IOException {
        File original = newFile();
        // The content is copied to a file first because decodeFile and ExifInterface here work
        // from a file path, which a picked content URI does not have.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(original)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(original.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Example: a 6000 px side gives 6000 > 2560, then 3000 > 2560, then 1500, so a sample of 4
        // decodes the image at 1500 px.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE * 2) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        // decodeFile returns null when the file is not a readable image.
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        Matrix matrix = new Matrix();
        // Continuing the example, 1280 / 1500 gives about 0.853, scaling the side to 1280 px;
        // images already within 1280 px keep a scale of 1.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        // A missing tag reads as 0, which maps to no rotation, as do the mirrored orientations.
        int orientation = new ExifInterface(original.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        // Scaling and rotation are applied in one filtered pass; for 90 and 270 the width and
        // height swap.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The copy is needed only for decoding and EXIF, so it is removed once the bitmap exists.
        original.delete();

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        // Steps quality down by 10 from 90 and stops at 10 even when still too large; e.g. maxSize
        // 200 sets a limit of 204800 bytes.
        while (jpeg.size() > compressOptions.maxSize * 1024 && quality > 10) {
            jpeg.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        }
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            jpeg.writeTo(out);
        }
        return file;
    }

    private File newFile() throws IOException {
        // Files stay in the cache folder's clpm directory, and the compressed outputs are not
        // deleted here, so the callback owns them.
        File dir = new File(activity.getCacheDir(), "clpm");
        dir.mkdirs();
        // createTempFile gives each call a unique name, so shots and outputs never overwrite each
        // other.
        return File.createTempFile("clpm", ".jpg", dir);
    }
}
