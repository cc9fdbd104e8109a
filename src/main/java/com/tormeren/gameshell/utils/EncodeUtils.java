/*
 * Turns text into its MD5 digest as 32 lower-case hex digits. The text is first encoded as UTF-8,
 * so the result does not depend on the platform charset.
 */
package com.tormeren.gameshell.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 of a text, as 32 lower-case hex digits: ids sent to analytics without the raw value. */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encode(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes exactly two digits, negative ones too. For example, byte 10
                // gives "0a" and byte -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be present on every Java platform, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
