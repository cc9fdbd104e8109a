/*
 * Carries an error code beside the failure message so the caller can tell failures apart.
 */
package com.dratetia.support.downloader;

/**
 * A failed download. Codes used by HttpDownloader: 9 incomplete, 10 too many redirects, 11 not
 * enough space, 12 HTTP status of 400 or more, 14 I/O failure, 15 anything else.
 */
public class DownloadException extends Exception {

    /**
     * Stays 0 when the exception is built with the message-only constructor.
     */
    private int errorCode;

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Lets a code be added after construction, for an exception made with the message alone.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
