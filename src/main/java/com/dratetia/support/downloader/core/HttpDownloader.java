package com.dratetia.support.downloader.core;

import android.text.TextUtils;

import com.dratetia.support.downloader.DownloadConfig;
import com.dratetia.support.downloader.DownloadException;
import com.dratetia.support.clutils.utils.IoUtils;
import com.dratetia.support.download.entity.DownloadInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * @title HttpDownloader
 */
public final class HttpDownloader implements Downloader {
    /**
     * Flag, whether or not to cancel the current download task.
     */
    private volatile boolean cancelled = false;

    /**
     * Flag, whether or not to pause the current download task.
     */
    private volatile boolean paused = false;

    /**
     * Follows at most five 3xx hops, and each new request starts from the current length of the
     * given file. Reaching five hops throws code 10.
     */
    private HttpURLConnection followRedirects(HttpURLConnection httpURLConnection, File tempFile) throws Exception {
        int redirectCount = 0;
        while (httpURLConnection.getResponseCode() / 100 == 3  && redirectCount < 5) {
            String location = httpURLConnection.getHeaderField("Location");
            httpURLConnection.disconnect();
            httpURLConnection = HttpConnectionFactory.create(location, tempFile.length());
            redirectCount++;
            // Returns the current connection early. download checks the flags again before any
            // data is written.
            if (cancelled || paused) {
                return httpURLConnection;
            }
        }
        if (redirectCount >= 5) {
            throw new DownloadException("redirect too many times(>= 5)", 10);
        }
        return httpURLConnection;
    }

    @Override
    public void download(final DownloadInfo downloadInfo, DownloadConfig config, ProgressListener progressListener) throws DownloadException {
        // These are declared outside the try so that finally closes them on every exit, including
        // the early returns on cancel or pause.
        InputStream is = null;
        RandomAccessFile randomAccessFile = null;
        HttpURLConnection connection = null;
        try {

            // Has been cancelled, do nothing.
            if (cancelled) {
                return;
            }

            // Has been paused, do nothing.
            if (paused) {
                return;
            }

            // Save path invalid.
            if (!config.getFileChecker().isSavePathValid(downloadInfo.getSavePath())) {
                throw new IllegalArgumentException("savePath is invalid");
            }

            // Ready to download.
            String urlFileName = config.getFileNameGenerator().generateFileName(downloadInfo.getUrl());
            File downloadFile = new File(downloadInfo.getSavePath(), urlFileName);

            // A file left complete by an earlier run is verified first. A total size of 0 means
            // unknown, so one request fills it in.
            if (downloadFile.exists() && downloadFile.isFile()) {
                // File exists.
                if (downloadInfo.getTotalSize() == 0) {
                    // After requesting download file url, update total file size.
                    // In order to verify the file, get file total size by one request.
                    HttpURLConnection httpURLConnection = HttpConnectionFactory.create(downloadInfo.getUrl(), 0);
                    httpURLConnection = followRedirects(httpURLConnection, downloadFile);
                    downloadInfo.setTotalSize(httpURLConnection.getContentLength());
                    httpURLConnection.disconnect();
                }

                // File exists, and has been downloaded completely, verify the download file.
                if (config.getFileChecker().verify(downloadFile, downloadInfo)) {
                    // Verify download file passed. Cancel downloading.
                    return;
                } else {
                    // Verify download file failed. Delete the download file and re-download it.
                    downloadFile.delete();
                }
            }

            // Has been cancelled, do nothing.
            if (cancelled) {
                return;
            }

            // Has been paused, do nothing.
            if (paused) {
                return;
            }

            // Partial data lives in a ".tmp" file beside the target and is renamed only after it
            // passes verification, so a later call resumes from its length.
            File tempFile = new File(downloadInfo.getSavePath(), urlFileName + ".tmp");
            HttpURLConnection httpURLConnection = HttpConnectionFactory.create(downloadInfo.getUrl(), tempFile.length());
            httpURLConnection = followRedirects(httpURLConnection, tempFile);
            connection = httpURLConnection;

            // Requested range not satisfiable: an earlier run left the whole file in `.tmp`, so only
            // its verification is left to do.
            if (httpURLConnection.getResponseCode() == 416) {
                verifyAndRename(tempFile, downloadInfo, config, urlFileName);
                return;
            }

            // Any other 4xx or 5xx status throws with code 12. A 3xx status left over after redirects
            // passes this check.
            if (httpURLConnection.getResponseCode() / 100 > 3) {
                throw new DownloadException("request failed with respond code " + httpURLConnection.getResponseCode(), 12);
            }

            // Partial data is kept only when the server answers Accept-Ranges: bytes. Otherwise it
            // is deleted and writing starts at offset 0.
            if (TextUtils.equals(httpURLConnection.getHeaderField("Accept-Ranges"),
                    "bytes") || !tempFile.exists()) {

            } else {
                tempFile.delete();
            }
            // Update the total size of current download task.
            // If has downloaded the previous file, create the new total size data.
            downloadInfo.setTotalSize(httpURLConnection.getContentLength() + tempFile.length());

            is = httpURLConnection.getInputStream();

            // After every step, make sure you stop this task if it has been cancelled.
            if (cancelled) {
                return;
            }

            // Has been paused, do nothing.
            if (paused) {
                return;
            }

            if (httpURLConnection.getResponseCode() / 100 > 3) {
                throw new DownloadException("request failed with respond code " + httpURLConnection.getResponseCode(), 12);
            }

            // Free space is checked only for the bytes still to come.
            if (!config.getFileChecker().hasEnoughSpace(tempFile, httpURLConnection.getContentLength())) {
                throw new DownloadException("not enough free space", 11);
            }

            is = new BufferedInputStream(is, 32 * 1024);
            // In "rwd" mode each write reaches storage synchronously, so bytes written before an
            // interruption remain for resuming.
            randomAccessFile = new RandomAccessFile(tempFile, "rwd");
            // Open randomAccessFile and append data from download link to download file.
            randomAccessFile.seek(tempFile.length());
            byte[] buffer = new byte[32 * 1024];
            int bufferLength;
            // Starting at the resumed length means progress includes bytes from earlier runs.
            long downloadedSize = tempFile.length();

            // Continually read data from input stream and write them into randomAccessFile
            while ((bufferLength = is.read(buffer)) != -1) {
                // At any time, stop this download task if it has been cancelled
                if (cancelled) {
                    // Returning mid-stream keeps the temp file, so a later download resumes from
                    // it.
                    return;
                }

                // Has been paused, do nothing.
                if (paused) {
                    return;
                }

                // Write buffer data to `.tmp` file.
                randomAccessFile.write(buffer, 0, bufferLength);
                // Add the length of input stream to downloaded size.
                downloadedSize += bufferLength;

                // Report the current download progress.
                if (downloadInfo.getTotalSize() != -1 && progressListener != null) {
                    progressListener.onProgress(downloadInfo, downloadedSize, downloadInfo.getTotalSize());
                }
            }

            verifyAndRename(tempFile, downloadInfo, config, urlFileName);
        } catch(DownloadException downloadFileExp) {
            // Errors that already carry a code are rethrown unchanged. I/O failures become code
            // 14. Anything else, including the invalid save path, becomes code 15.
            throw downloadFileExp;
        } catch(IOException e) {
            throw new DownloadException("IOException", 14);
        } catch(Exception e) {
            throw new DownloadException("other exception", 15);
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(randomAccessFile);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void verifyAndRename(File tempFile, DownloadInfo downloadInfo, DownloadConfig config,
                                        String urlFileName) throws DownloadException {
        // Verify the download file completely if download finished.
        // If verify failed, delete the download file.
        if (config.getFileChecker().verify(tempFile, downloadInfo)) {
            // Rename `.tmp` file as new download file.
            tempFile.renameTo(new File(downloadInfo.getSavePath(), urlFileName));
        } else {
            // If verification was failed, delete the download file.
            tempFile.delete();
            // The downloaded data failed verification, so the file is reported as incomplete.
            throw new DownloadException("the download file is incomplete", 9);
        }
    }

    @Override
    public void cancel() {
        // Nothing clears this flag. A running download stops at its next check, and later calls on
        // this instance return at once.
        cancelled = true;
    }

    @Override
    public Downloader getDownloader() {
        return new HttpDownloader();
    }

    @Override
    public void pause() {
        paused = true;
    }
}
