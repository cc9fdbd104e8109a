/*
 * Downloads files into filesDir/downloads on one background thread. The file name is derived from
 * the url by the shared config. Listeners are called on the main thread.
 */
package com.tormeren.gameshell.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dratetia.support.download.entity.DownloadInfo;
import com.dratetia.support.downloader.DownloadConfig;
import com.dratetia.support.downloader.DownloadException;
import com.dratetia.support.downloader.core.HttpDownloader;
import com.tormeren.gameshell.CustomApplication;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads files of the app (task apps) into its downloads folder, on a background thread. */
public final class FileDownloader {

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure();
    }

    /**
     * The same config names the file in fileOf and drives the download, so isDownloaded looks
     * where download writes.
     */
    private static final DownloadConfig config = new DownloadConfig();
    /**
     * A single thread, so downloads run one after another in the order they were asked for.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileDownloader() {
    }

    private static File fileOf(Context context, String url) {
        return new File(new File(context.getFilesDir(), "downloads"), config.getFileNameGenerator().generateFileName(url));
    }

    /**
     * A null url counts as not downloaded. The file is found through the application instance,
     * which is set in CustomApplication.onCreate.
     */
    public static boolean isDownloaded(String url) {
        return url != null && fileOf(CustomApplication.Companion.getInstance(), url).isFile();
    }

    public static void download(Context context, String url, DownloadListener listener) {
        File file = fileOf(context, url);
        // Gives the downloader the folder only, so it names the file itself.
        DownloadInfo info = new DownloadInfo(url, file.getParent());
        executor.execute(() -> {
            try {
                new HttpDownloader().download(info, config, (downloadInfo, done, total) ->
                        mainHandler.post(() -> listener.onProgress(total > 0 ? (int) (done * 100 / total) : 0)));
                // Success is posted only after download returns without a DownloadException.
                mainHandler.post(() -> listener.onSuccess(file));
            } catch (DownloadException e) {
                // Only a DownloadException is turned into onFailure.
                mainHandler.post(listener::onFailure);
            }
        });
    }
}
