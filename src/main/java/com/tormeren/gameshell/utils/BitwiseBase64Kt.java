/*
 * Turns a string into Base64 text whose bytes are its UTF-8 bytes with every bit flipped, and back
 * again, so decode(encode(s)) returns s. Flag 0 is Base64.DEFAULT, so the encoded text carries
 * line breaks, which decoding accepts.
 */
package com.tormeren.gameshell.utils;

import android.util.Base64;

import kotlin.text.Charsets;

// Every byte is bit-inverted before Base64 encoding and after Base64 decoding.
public final class BitwiseBase64Kt {
    public static final String encode(String str) {
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        byte[] convertedBytes = new byte[bytes.length];
        int length = bytes.length;
        int i = 0;
        int j = 0;
        while (i < length) {
            // The ~ works on the byte promoted to int, and the cast keeps the low 8 bits, so 0x41
            // becomes 0xBE.
            convertedBytes[j] = (byte) (~bytes[i]);
            i++;
            j++;
        }
        String encodeToString = Base64.encodeToString(convertedBytes, 0);
        return encodeToString;
    }

    public static final String decode(String str) {
        byte[] decodeBytes = Base64.decode(str, 0);
        byte[] convertedBytes = new byte[decodeBytes.length];
        int i = 0;
        int length = decodeBytes.length;
        int j = 0;
        while (i < length) {
            convertedBytes[j] = (byte) (~decodeBytes[i]);
            i++;
            j++;
        }
        return new String(convertedBytes, Charsets.UTF_8);
    }
}
