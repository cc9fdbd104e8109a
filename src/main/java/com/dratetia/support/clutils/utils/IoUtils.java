/*
 * Null is ignored and any Exception thrown by close is swallowed, so the call fits inside a
 * finally block. Errors still pass through.
 */
package com.dratetia.support.clutils.utils;

/** Closes without throwing: a cursor, a response, a stream. */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do: the resource is gone either way
        }
    }
}
