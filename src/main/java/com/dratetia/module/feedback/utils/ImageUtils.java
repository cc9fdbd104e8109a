/*
 * Prepares photos for upload: reads the EXIF rotation, decodes a downsampled copy, rotates and
 * scales it to a capped size, and encodes it as JPEG bytes at quality 75. compressImage runs these
 * steps in order through getExifRotation and rotateAndScale, and recycles its bitmaps before
 * returning.
 */
package com.dratetia.module.feedback.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Maps the EXIF orientation to clockwise degrees 0, 90, 180 or 270; mirrored orientations, a
     * missing tag and read errors all give 0.
     */
    public static int getExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * 压缩照片 <br>
     * 按比例降低分辨率，并以JPEG格式压缩质量
     *
     * @param path    文件路径
     * @return 压缩后的字节数组，出错时返回null
     */
    public static byte[] compressImage(Context context, String path) {
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = null;
        Bitmap outputBitmap = null;
        try {
            // 1，先读取旋转角度
            int exifRotation = getExifRotation(path);

            // 2，先读取原图大小，按比例适当缩小
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            double outputHeight = 0;
            double outputWidth = 0;
            // Size caps keep the aspect ratio: a square image is at most 640 per side, a landscape
            // image at most 960 high, a portrait image at most 640 wide. For a 4000x3000
            // landscape, outputWidth is (int)(4000 / 3.125) = 1280 with outputHeight 960; a
            // 3000x4000 portrait gives 640 by 853.
            if (actualHeight == actualWidth) {
                if (actualWidth > 640) {
                    outputHeight = 640;
                    outputWidth = 640;
                } else {
                    outputHeight = actualHeight;
                    outputWidth = actualWidth;
                }
            } else if (actualWidth > actualHeight) { // 横图
                if (actualHeight > 960) {
                    outputWidth = (int) (actualWidth / (actualHeight / 960f));
                    outputHeight = 960;
                } else {
                    outputHeight = actualHeight;
                    outputWidth = actualWidth;
                }
            } else {
                if (actualWidth > 640) {
                    outputHeight = (int) (actualHeight / (actualWidth / 640f));
                    outputWidth = 640;
                } else {
                    outputHeight = actualHeight;
                    outputWidth = actualWidth;
                }
            }

            // 然后判断面积，尽量按比例降低分辨率
            if (outputHeight * outputWidth > 4500000) {
                double ratio = Math.sqrt(4500000d / (outputHeight * outputWidth));
                outputHeight = ratio * outputHeight;
                outputWidth = ratio * outputWidth;
            }

            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

            int inSampleSize = 1; //Default subsample value.
            final int halfHeight = actualHeight / 2;
            final int halfWidth = actualWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > outputHeight
                    && (halfWidth / inSampleSize) > outputWidth) {
                // Each step halves the decoded size. For 4000x3000 with target 1280x960 the halves
                // are 2000x1500: step one passes (1500 > 960, 2000 > 1280) and step two fails (750
                // is not above 960), so inSampleSize is 2. Decoding then yields 2000x1500, which
                // rotateAndScale shrinks to the exact size.
                inSampleSize *= 2;
            }
            decodeOptions.inSampleSize = inSampleSize;
            // Decode bitmap with inSampleSize set
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.outHeight = (int) (outputHeight * 1.1);
            decodeOptions.outWidth = (int) (outputWidth * 1.1);
            // A null result here, as for an unreadable file, makes rotateAndScale throw, and the
            // catch turns that into a null return.
            bitmap = BitmapFactory.decodeFile(path, decodeOptions);

            // 3，根据exif角度，放大图片，旋转角度
            outputBitmap = rotateAndScale(bitmap, exifRotation, outputWidth, outputHeight);

            // 4，压缩质量
            baos = new ByteArrayOutputStream();
            outputBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            baos.flush();
            baos.close();

        } catch (Exception e) {
            return null;
        } finally {
            // The isRecycled checks avoid recycling one bitmap twice when createBitmap hands back
            // its source; recycling happens only after the bytes are already in baos.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (outputBitmap != null && !outputBitmap.isRecycled()) {
                outputBitmap.recycle();
            }
        }

        return baos.toByteArray();
    }

    /**
     * 旋转图片，并缩放图片
     *
     * @param bitmap    原图
     * @param rotation  旋转角度
     * @param toWidth   输出宽度
     * @param toHeight  输出高度
     * @return Bitmap 输出图
     */
    public static Bitmap rotateAndScale(Bitmap bitmap, int rotation, double toWidth, double toHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            matrix.postRotate(rotation); // 角度
        }
        // Scale factors come from the source size, so 2000x1500 scaled to 1280x960 uses 0.64 on
        // both axes; filtering is on for smoother downscaling.
        matrix.postScale((float) toWidth / width, (float) toHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
