/*
 * Builds the emoji folder path under the app's internal files directory on every call; the File
 * constructor doesn't create that folder.
 */
package com.dratetia.libraries.clui.text.emoji;

import android.content.Context;

import java.io.File;

/**
 * Where the emoji images live: the "emoji" folder of the app's files, with a trailing separator
 * so a file name can be appended.
 */
public final class EmojiPathHelper {

    private EmojiPathHelper() {
    }

    public static String getEmojiDirPath(Context context) {
        return new File(context.getFilesDir(), "emoji").getPath() + File.separator;
    }
}
