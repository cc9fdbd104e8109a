/*
 * Contract for a download engine that reports progress through ProgressListener and can be stopped
 * by cancel or pause.
 */
package com.dratetia.support.downloader.core;

import com.dratetia.support.downloader.DownloadConfig;
import com.dratetia.support.downloader.DownloadException;
import com.dratetia.support.download.entity.DownloadInfo;

/**
 * @title 用于下载
 */
public interface Downloader {

    /**
     * 下载
     */
    void download(DownloadInfo downloadInfo, DownloadConfig config, ProgressListener progressListener) throws DownloadException;

    /**
     * 取消下载
     */
    void cancel();

    /**
     * 暂停下载
     */
    void pause();

    /**
     * HttpDownloader's version returns a new instance with fresh cancel and pause flags.
     */
    Downloader getDownloader();

    /**
     * 下载进度监听器
     */
    interface ProgressListener {
        /**
         * In HttpDownloader, downloadedSize includes bytes already in the .tmp file.
         */
        void onProgress(DownloadInfo downloadInfo, long downloadedSize, long total);
    }
}
