/*
 * Opens the APK read-only and finds the central directory through the end of central directory
 * record. It then checks the signing block's footer and its leading size, and walks the pairs
 * until the id matches. Any failed check returns null instead of throwing; only read errors throw.
 * The file is closed in every case.
 */
package com.dratetia.support.channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Reads one id-value pair of the APK Signing Block. The block sits just before the ZIP central
 * directory: a long size, the pairs (each a long length, an int id, then the value), the same
 * size again, and the magic "APK Sig Block 42". All numbers are little-endian.
 */
final class SigningBlockReader {

    private static final byte[] MAGIC = {'A', 'P', 'K', ' ', 'S', 'i', 'g', ' ',
            'B', 'l', 'o', 'c', 'k', ' ', '4', '2'};
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;

    /**
     * Returns the value stored under the id, positioned at its start and little-endian, or null
     * when the APK has no signing block or no pair with that id.
     */
    static ByteBuffer readValue(File apk, int id) throws IOException {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long centralDirOffset = findCentralDirOffset(file);
            // At least 32 bytes must come before the central directory: 24 for the footer and 8
            // for the leading size. A result of -1 from the search also ends here.
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[MAGIC.length];
            footer.get(magic);
            if (!Arrays.equals(MAGIC, magic) || blockSize < 24 || blockSize > Integer.MAX_VALUE
                    || blockSize + 8 > centralDirOffset) {
                return null;
            }
            // Reads the leading size plus the pairs and leaves out the 24-byte footer. For a
            // blockSize of 4096, that is 4080 bytes starting 4104 bytes before the central
            // directory.
            ByteBuffer block = read(file, centralDirOffset - blockSize - 8, (int) blockSize - 16);
            if (block.getLong() != blockSize) {
                return null;
            }
            // Twelve bytes are needed to hold a pair's length and id, so a shorter remainder ends
            // the walk.
            while (block.remaining() >= 12) {
                long length = block.getLong();
                // length covers the id and the value. A length that is too short, or that runs
                // past the rest of the block, stops the walk with null.
                if (length < 4 || length > block.remaining()) {
                    return null;
                }
                int pairId = block.getInt();
                int valueLength = (int) length - 4;
                if (pairId == id) {
                    // The slice shares the block's bytes, starting at the value. A new slice is
                    // big-endian, which is why the byte order is set again.
                    ByteBuffer value = block.slice();
                    value.limit(valueLength);
                    return value.order(ByteOrder.LITTLE_ENDIAN);
                }
                block.position(block.position() + valueLength);
            }
            return null;
        } finally {
            file.close();
        }
    }

    /** The end of central directory record is found from the end, behind a comment of up to 64 KB. */
    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long fileLength = file.length();
        if (fileLength < EOCD_SIZE) {
            return -1;
        }
        // The 22-byte record plus the longest possible comment, 65535 bytes, bounds the search.
        // Shorter files are read whole.
        int tailLength = (int) Math.min(fileLength, EOCD_SIZE + 0xffff);
        ByteBuffer tail = read(file, fileLength - tailLength, tailLength);
        for (int i = tailLength - EOCD_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE
                    && (tail.getShort(i + 20) & 0xffff) == tailLength - EOCD_SIZE - i) {
                // Offset 16 holds the central directory's start as an unsigned 32-bit value,
                // widened here to a long.
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
