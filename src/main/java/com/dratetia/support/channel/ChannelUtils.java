/*
 * Exposes the channel and from-id entries of the running app's own APK, read from
 * applicationInfo.sourceDir through ApkChannelReader. Any exception is swallowed, and only the
 * channel is cached.
 */
package com.dratetia.support.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;

public final class ChannelUtils {

    public static String getFromId(Context context) {
        return readFromId(context);
    }

    /**
     * Not cached: each call reopens the APK file, serialized by the class lock.
     */
    private static synchronized  String readFromId(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        try {
            return ApkChannelReader.readFromId(new File(applicationInfo.sourceDir));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getChannel(Context context, String defaultChannel) {
        if (cachedChannel != null) {
            return cachedChannel;
        } else {
            return readChannel(context, defaultChannel);
        }
    }

    private static volatile String cachedChannel;

    /**
     * An empty or missing channel caches defaultChannel, so later calls return that first default
     * whatever they pass. An exception returns the default uncached, so the next call reads again.
     */
    private static synchronized  String readChannel(Context context, String defaultChannel) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        try {
            String channel = ApkChannelReader.readChannel(new File(applicationInfo.sourceDir));
            cachedChannel = TextUtils.isEmpty(channel) ? defaultChannel : channel;
            return cachedChannel;
        } catch (Exception e) {
            return defaultChannel;
        }
    }
}
