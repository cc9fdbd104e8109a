/*
 * Shows, on a round progress bar, how far a download started by a page has got. recordDownload
 * shows the bar and starts a poll every POLL_MS on the main thread. Each poll reads the system
 * download list and updates the bar. The polling stops when the download succeeds or fails, or
 * when cancelPending or release is called.
 */
package com.tormeren.gameshell.browser.transfer;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tormeren.gameshell.widget.RoundProgressBar;

/** Shows the progress of the download a page started, read from the system's download manager. */
public class DownloadHelper {

    private static final long POLL_MS = 500;

    private final RoundProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while a download is being followed. hasPending reads it.
     */
    private String url;
    /**
     * Kept as one instance so that removeCallbacks finds the same runnable that was posted.
     */
    private final Runnable poll = this::poll;

    public DownloadHelper(RoundProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public boolean hasPending() {
        return url != null;
    }

    public void cancelPending() {
        url = null;
        handler.removeCallbacks(poll);
        progressBar.setVisibility(View.GONE);
    }

    public void recordDownload(String pageUrl, String url) {
        this.url = url;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        // Any earlier chain is removed first, so only one poll runs at a time, even when a new
        // download replaces an old one.
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_MS);
    }

    public void release() {
        cancelPending();
    }

    private void poll() {
        DownloadManager manager = (DownloadManager) progressBar.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // Queries every download and keeps only the row whose COLUMN_URI equals the recorded url.
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor != null && cursor.moveToNext()) {
                if (!url.equals(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)))) {
                    continue;
                }
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                if (total > 0) {
                    // For example, 3,000,000 of 12,000,000 bytes gives 25. While the total is
                    // unknown (0 or less), the bar keeps its last value.
                    progressBar.setProgress((int) (done * 100 / total));
                }
                // Success or failure ends the watch and hides the bar. Pending, running and paused
                // downloads keep being polled.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    cancelPending();
                    return;
                }
            }
        }
        // Reached when no row matched or the download is still going, so the poll runs again after
        // POLL_MS until cancelPending stops it.
        handler.postDelayed(poll, POLL_MS);
    }
}
