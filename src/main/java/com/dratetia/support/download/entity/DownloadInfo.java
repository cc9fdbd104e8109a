/*
 * Carries one download's source URL, target folder and total byte size, which the file checker
 * compares against the saved file.
 */
package com.dratetia.support.download.entity;

/** One download: where from, the folder it is saved to, and its total size in bytes (0 = unknown). */
public class DownloadInfo {

    private final String url;
    private final String savePath;
    /**
     * Mutable so the size can be set once it is known; while it is 0, verify accepts only an empty
     * file.
     */
    private long totalSize;

    public DownloadInfo(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
