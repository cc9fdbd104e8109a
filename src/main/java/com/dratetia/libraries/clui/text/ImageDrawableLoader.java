/*
 * Process-wide singleton that decodes image files from the emoji directory into Bitmaps and wraps
 * them as Drawables. Decoded bitmaps sit in a static access-ordered LinkedHashMap that drops the
 * least recently used entry once it holds more than 120. The context must be supplied through
 * getInstance(Context) before getBitmapDrawable is used; getWebIconDrawable returns null until
 * then.
 */
package com.dratetia.libraries.clui.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dratetia.libraries.clui.R;
import com.dratetia.libraries.clui.text.emoji.EmojiPathHelper;
import com.dratetia.support.clutils.utils.ExceptionLogger;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ImageDrawableLoader {

    /**
     * Access order true makes each get move its entry to the end, so removeEldestEntry evicts the
     * least recently used bitmap; capacity 180 holds the 120 entries without a resize.
     */
    private static final Map<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(180, 0.7f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            return size() > 120;
        }
    };
    private static ImageDrawableLoader instance;
    private static final Object lock = new Object();
    private Context context;

    private ImageDrawableLoader() {
        super();
    }

    /**
     * Failed decodes are not cached, so a missing file is retried on every call.
     */
    private synchronized Bitmap loadBitmap(String resPath) {
        String key = "res-" + resPath;
        if (cache.containsKey(key)) {
            return cache.get(key);
        }

        Bitmap bmp = null;
        try {
            // decodeFile returns null for a missing or undecodable file; a thrown exception is
            // logged and null returned.
            bmp = BitmapFactory.decodeFile(EmojiPathHelper.getEmojiDirPath(context) + resPath);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return null;
        }
        if (bmp != null) {
            cache.put(key, bmp);
        }
        return bmp;
    }

    public static ImageDrawableLoader getInstance() {
        // Creates the instance lazily; the lock guards creation.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImageDrawableLoader();
                }
            }

        }
        return instance;
    }

    /**
     * Same instance, which from now on reads its files and resources through the application
     * context.
     */
    public static ImageDrawableLoader getInstance(Context context) {
        // Keeping the application context means the singleton holds no Activity.
        getInstance().context = context.getApplicationContext();
        return instance;
    }

    public Drawable getBitmapDrawable(String resPath) {
        Bitmap imageBitmap = loadBitmap(resPath);
        // A failed load still yields a BitmapDrawable, wrapping a null bitmap.
        return new BitmapDrawable(context.getResources(), imageBitmap);
    }

    public Drawable getWebIconDrawable(int height) {
        Resources resources = context != null ? context.getResources() : null;
        if (resources == null) return null;
        Drawable d = resources.getDrawable(R.drawable.clui_text_web_icon);
        try {
            // Width keeps the icon's aspect ratio: a 48x32 icon at height 16 gets 48 * 16 / 32 =
            // 24; if this throws, the bounds are left unset.
            d.setBounds(0, 0, d.getIntrinsicWidth() * height / d.getIntrinsicHeight(), height);
        } catch (Exception ignore) {
            // ignore
        }
        return d;
    }

}
