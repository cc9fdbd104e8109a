/*
 * Checks that ChannelUtils reads the channel and from-id written into an APK Signing Block. apk()
 * builds a real zip, optionally splices a signing block in before its central directory, writes it
 * to a temp file and returns a Context whose ApplicationInfo points at that file. packerValue()
 * builds the value stored in the block. The channel is cached in a static field, so it is cleared
 * before each test.
 */
package com.dratetia.support.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

    /**
     * The id under which the test stores the packer value in the signing block.
     */
    private static final int PACKER_ID = 0x7a786b21;

    @Before
    public void forgetCachedChannel() throws Exception {
        Field cached = ChannelUtils.class.getDeclaredField("cachedChannel");
        cached.setAccessible(true);
        // The field is static, hence the null receiver. Without clearing it, a channel read in one
        // test would answer the next.
        cached.set(null, null);
    }

    /** A one-entry zip; with a value, an APK Signing Block holding it under the id goes before the central directory. */
    private static Context apk(int id, byte[] value) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // One written entry gives the zip a central directory and an end-of-central-directory
            // record to patch.
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(1);
        }
        byte[] bytes = zip.toByteArray();
        if (value != null) {
            ByteBuffer eocd = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // ZipOutputStream writes no archive comment here, so the end record is the last 22
            // bytes. Its central directory offset field sits at offset 16 within it, that is at
            // length - 22 + 16 = length - 6.
            int centralDir = eocd.getInt(bytes.length - 6);
            // Block layout: 8 bytes of leading size, an 8-byte pair length plus a 4-byte id, the
            // value, then 8 bytes of trailing size and the 16-byte magic. A 30-byte value gives 8
            // + 12 + 30 + 24 = 74 bytes.
            ByteBuffer block = ByteBuffer.allocate(8 + 12 + value.length + 24).order(ByteOrder.LITTLE_ENDIAN);
            // The size fields count everything after the leading one, 74 - 8 = 66 for that
            // example.
            long size = block.capacity() - 8;
            // The pair length covers the 4-byte id and the value.
            block.putLong(size).putLong(4 + value.length).putInt(id).put(value).putLong(size)
                    .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
            // Inserting the block shifts the central directory forward by the block's length, so
            // the end record's offset must move with it.
            eocd.putInt(bytes.length - 6, centralDir + block.capacity());
            ByteArrayOutputStream signed = new ByteArrayOutputStream();
            signed.write(bytes, 0, centralDir);
            signed.write(block.array());
            // Entries, then the block, then the central directory and end record, as the signing
            // block format requires.
            signed.write(bytes, centralDir, bytes.length - centralDir);
            bytes = signed.toByteArray();
        }
        File file = File.createTempFile("app", ".apk");
        Files.write(file.toPath(), bytes);
        ApplicationInfo info = new ApplicationInfo();
        info.sourceDir = file.getPath();
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
    }

    private static byte[] packerValue(String payload) {
        byte[] text = payload.getBytes(StandardCharsets.UTF_8);
        // Layout: the 16-byte marker, the UTF-8 length of the text, the text, then the length
        // again. A 16-byte text gives 16 + 4 + 16 + 4 = 40 bytes, and each ∘ counts as three bytes
        // in UTF-8.
        return ByteBuffer.allocate(16 + 4 + text.length + 4).order(ByteOrder.LITTLE_ENDIAN)
                .put("Packer Ng Sig V2".getBytes(StandardCharsets.UTF_8))
                .putInt(text.length).put(text).putInt(text.length).array();
    }

    @Test
    public void readsTheChannelAndFromIdWrittenIntoTheSigningBlock() throws Exception {
        // The payload holds key∘value pairs separated by ∙, and CHANNEL and FROM_ID are the keys
        // read here.
        Context context = apk(PACKER_ID, packerValue("CHANNEL∘huawei∙FROM_ID∘1024∙EMPTY∘"));
        assertEquals("huawei", ChannelUtils.getChannel(context, "official"));
        assertEquals("1024", ChannelUtils.getFromId(context));
    }

    @Test
    public void anApkWithoutPackerBlockGivesTheDefault() throws Exception {
        // There is no signing block at all, so the default passed in comes back.
        assertEquals("official", ChannelUtils.getChannel(apk(0, null), "official"));
        // A signing block holding only other ids, as a signed APK that was never packed.
        assertNull(ChannelUtils.getFromId(apk(0x7109871a, packerValue("CHANNEL∘huawei"))));
        // A packer value whose two lengths differ.
        byte[] broken = packerValue("CHANNEL∘huawei");
        // Raises the low byte of the little-endian trailing length, so 16 becomes 17 and the two
        // lengths no longer agree.
        broken[broken.length - 4]++;
        assertNull(ChannelUtils.getFromId(apk(PACKER_ID, broken)));
    }
}
