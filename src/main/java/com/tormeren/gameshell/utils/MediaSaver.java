/*
 * Stores media from pages. saveDownload queues the URL with the system DownloadManager and returns
 * at once. saveImage runs write on a new thread, which either decodes a data: URL's Base64 body or
 * fetches the URL over HTTP, then posts the outcome to the listener on the main thread.
 */
package com.tormeren.gameshell.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.URLUtil;

import com.dratetia.support.network.ApiFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.Request;
import okhttp3.Response;

/** Saves what the user downloads from pages: files through the system's download manager, pictures to the app's pictures folder. */
public final class MediaSaver {

    /**
     * Told on the main thread, at most once per saveImage call, whether the picture was written.
     */
    public interface SaveListener {
        void onSaved(File file);

        void onFailed();
    }

    private MediaSaver() {
    }

    public static long saveDownload(Context context, String url, String name) {
        // The file name is guessed from the URL alone, with no header or MIME type. The
        // notification stays after the download completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, null));
        // The id that enqueue returns identifies this download to DownloadManager in later
        // queries.
        return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** Saves the picture at src (a data: or http(s) URL) off the main thread; the listener hears on it. */
    public static void saveImage(Context context, String src, WeakReference<SaveListener> listener) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Bound to the main looper, so the result reaches the listener on the main thread
        // whichever thread called saveImage.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Each save is named from the clock's milliseconds. The .jpg suffix is fixed.
            File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
            boolean saved = write(src, file);
            main.post(() -> {
                // A listener that has been collected in the meantime is skipped, so a pending save
                // does not hold on to it.
                SaveListener l = listener.get();
                if (l != null) {
                    if (saved) l.onSaved(file);
                    else l.onFailed();
                }
            });
        }).start();
    }

    private static boolean write(String src, File file) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // For a data: URL only the text after the first comma is decoded. A body that is not
            // valid Base64 makes decode throw IllegalArgumentException, which ends as false.
            if (URLUtil.isDataUrl(src)) {
                out.write(Base64.decode(src.substring(src.indexOf(',') + 1), Base64.DEFAULT));
                return true;
            }
            // Runs synchronously on the saving thread. An invalid URL makes the builder throw
            // IllegalArgumentException and a network failure throws IOException; both are answered
            // with false.
            try (Response response = ApiFactory.client().newCall(new Request.Builder().url(src).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                out.write(response.body().bytes());
                return true;
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
