package com.dratetia.support.downloader.util;

import com.dratetia.support.clutils.utils.IoUtils;

import java.io.Closeable;

public final class IOUtils {

    private IOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
