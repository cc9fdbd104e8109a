/*
 * Checks that ImageUtils.compressImage scales photos down by shape while keeping their aspect
 * ratio, and gives null for a file it cannot read as an image. Each case writes a blank bitmap to
 * a temporary PNG, runs it through the real compression under Robolectric's native graphics, and
 * decodes the returned bytes to read their size.
 */
package com.dratetia.module.feedback.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    private static byte[] compress(int width, int height) throws Exception {
        // createTempFile makes a new, uniquely named file on each call, so the four cases of one
        // test never overwrite each other's input.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return ImageUtils.compressImage(RuntimeEnvironment.getApplication(), file.getPath());
    }

    private static void assertJpegSize(byte[] jpeg, int width, int height) {
        // Only the decoded width and height are checked here, not the format of the bytes.
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void capsEachShapeOfPhoto() throws Exception {
        // Each expected size keeps the input's ratio: 4000x3000 is scaled by 0.32, 1000x2000 by
        // 0.64 and 800x800 by 0.8, while 300x200 comes back at its own size.
        assertJpegSize(compress(4000, 3000), 1280, 960);
        assertJpegSize(compress(1000, 2000), 640, 1280);
        assertJpegSize(compress(800, 800), 640, 640);
        assertJpegSize(compress(300, 200), 300, 200);
    }

    @Test
    public void aFileThatIsNoImageGivesNull() throws Exception {
        // createTempFile leaves the file empty, so nothing in it decodes as a picture.
        File file = File.createTempFile("photo", ".txt");
        assertNull(ImageUtils.compressImage(RuntimeEnvironment.getApplication(), file.getPath()));
    }
}
