/*
 * Reads key/value text stored in an APK file under id 2054712097, as returned by
 * SigningBlockReader, and looks up single entries. Package-private readChannel and readFromId go
 * through readEntry, readEntryMap, readPayloadString, readPayload and readPayloadBytes.
 * readPayloadBytes checks a magic prefix and two matching length fields before the bytes are
 * decoded as UTF-8 and split into a map. Any failed check gives null rather than an exception.
 */
package com.dratetia.support.channel;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ApkChannelReader {

    /**
     * Splits on "∙" into pairs and each pair on "∘". Pairs without exactly two parts are skipped,
     * and a later duplicate key wins. Example: "CHANNEL∘a∙x∙FROM_ID∘b" gives {CHANNEL=a,
     * FROM_ID=b}.
     */
    private static Map<String, String> parseEntries(String text) {
        if (text == null || text.length() == 0) {
            return null;
        } else {
            Map<String, String> map = new HashMap<String, String>();
            String[] pairs = text.split("∙");
            int count = pairs.length;

            for(int i = 0; i < count; ++i) {
                String pair = pairs[i];
                String[] split = pair.split("∘");
                if (split.length == 2) {
                    map.put(split[0], split[1]);
                }
            }

            return map;
        }
    }


    private static byte[] readPayload(File apk, int signatureSchemeBlockId) throws IOException {
        return readPayloadBytes(apk, signatureSchemeBlockId);
    }

    static String readFromId(File apk) throws IOException {
        return readEntry(apk, "FROM_ID", 2054712097);
    }

    static String readChannel(File apk) throws IOException {
        return readEntry(apk, "CHANNEL", 2054712097);
    }

    private static String readPayloadString(File apk, int signatureSchemeBlockId) throws IOException {
        byte[] bytes = readPayload(apk, signatureSchemeBlockId);
        return bytes != null && bytes.length != 0 ? new String(bytes, "UTF-8") : null;
    }

    /**
     * Expected layout: the magic bytes, an int length, that many payload bytes, then the same int
     * again. A missing value, wrong magic, a length of zero or less, or a mismatched trailing
     * length all return null.
     */
    private static byte[] readPayloadBytes(File apk, int signatureSchemeBlockId) throws IOException {
        ByteBuffer value = SigningBlockReader.readValue(apk, signatureSchemeBlockId);
        if (value == null) {
            return null;
        } else {
            byte[] MAGIC = "Packer Ng Sig V2".getBytes("UTF-8");
            byte[] magic = new byte[MAGIC.length];
            value.get(magic);
            if (!Arrays.equals(MAGIC, magic)) {
                return null;
            } else {
                int length = value.getInt();
                if (length <= 0) {
                    return null;
                } else {
                    byte[] payload = new byte[length];
                    value.get(payload);
                    int trailingLength = value.getInt();
                    return length != trailingLength ? null : payload;
                }
            }
        }
    }

    private static String readEntry(File apk, String key, int signatureSchemeBlockId) throws IOException {
        Map<String, String> entries = readEntryMap(apk, signatureSchemeBlockId);
        // An absent key, an empty map or an unreadable payload all give null.
        return entries != null && !entries.isEmpty() ? entries.get(key) : null;
    }

    private static Map<String, String> readEntryMap(File apk, int signatureSchemeBlockId) throws IOException {
        return parseEntries(readPayloadString(apk, signatureSchemeBlockId));
    }
}
