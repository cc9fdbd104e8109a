/*
 * Holds process-wide deep-link settings in static fields behind a single INSTANCE: a parsed
 * DeepLinkConfigModel, a shared Gson and an enabled switch. applyConfig copies the cache flag from
 * a DeepLinkOptions into enabled and parses its JSON into the config. Depending on further flags
 * it then resets report state and clears a stored download file name. applyJsonConfig performs
 * only the JSON step. Readers use getDeepLinkConfig and isEnabled, so an apply call must run first
 * for its values to show.
 */
package com.dratetia.support.ad.business.utils;

import com.dratetia.support.ad.business.model.DeepLinkConfigModel;
import com.dratetia.support.ad.business.model.DownloadInfoModel;
import com.google.gson.Gson;

/**
 * 深链配置、缓存、下载状态管理。
 */
public final class DeepLinkManager {
    public static final DeepLinkManager INSTANCE = new DeepLinkManager();

    /**
     * Stays null until a non-null JSON string is applied; a later apply with null JSON keeps the
     * previous model.
     */
    private static DeepLinkConfigModel deepLinkConfig; // 深链接配置

    private static final Gson gson = new Gson();

    /**
     * 是否启用深链应用
     */
    private static boolean enabled = true; // 控制是否启用深链应用的开关

    private DeepLinkManager() {
    }

    /**
     * 应用深链配置
     *
     * @param config 深链接配置
     */
    public void applyConfig(DeepLinkOptions config) {
        // 读取但未使用的配置项
        config.isClearHistory();
        //缓存开关 (默认打开)
        enabled = config.isEnableCache();
        //配置深链
        String deepLinkJson = config.getDeepLinkJson();
        // Gson returns null for empty text, so "" clears the config, while malformed JSON throws
        // out of applyConfig before the reset and download steps run.
        if (deepLinkJson != null) {
            DeepLinkManager.INSTANCE.setDeepLinkConfig(DeepLinkManager.INSTANCE.getGson().fromJson(deepLinkJson, DeepLinkConfigModel.class));
        }

        // 读取但未使用的配置项
        config.isRefreshAds();
        config.getMaxRetries();

        //重置状态
        if (config.isResetOnStart()) {
            // Runs only when resetOnStart was set, since that option defaults to false.
            AdReportManager.INSTANCE.resetDeepLinkState();
        }

        //下载状态检测
        if (config.isCheckDownloadStatus()) {
            // The stored name may be null when none was saved; it is wrapped in a
            // DownloadInfoModel, and any status other than 0 clears it.
            DownloadInfoModel downloadInfoModel = new DownloadInfoModel(DownloadStateHolder.store.getFileName());
            if (downloadInfoModel.getCurrentDownloadStatus() != 0) {
                // Passing null also clears the saved file package, because setFileName resets both
                // entries for a blank name.
                DownloadStateHolder.store.setFileName(null); // 清除下载文件名
            }
        }
    }

    /**
     * 仅应用深链配置 。
     */
    public void applyJsonConfig(DeepLinkOptions config) {
        //配置深链
        String deepLinkJson = config.getDeepLinkJson();
        if (deepLinkJson != null) {
            // Only the config is replaced here; the enabled flag, report state and stored download
            // name are left as they were.
            DeepLinkManager.INSTANCE.setDeepLinkConfig(DeepLinkManager.INSTANCE.getGson().fromJson(deepLinkJson, DeepLinkConfigModel.class));
        }
    }

    /**
     * 深链接配置选项类。
     */
    public static final class DeepLinkOptions {

        /**
         * 是否开启缓存功能，默认为 true。
         */
        private boolean enableCache = true;

        /**
         * 是否清除历史深链接数据，默认为 false。
         */
        private boolean clearHistory;

        /**
         * 是否刷新广告，默认为 false。
         */
        private boolean refreshAds;

        /**
         * 是否检测下载状态，默认为 false。
         */
        private boolean checkDownloadStatus;

        /**
         * 是否重置状态，默认为 false。
         */
        private boolean resetOnStart;

        /**
         * 最大重试次数，默认为 2。
         */
        private int maxRetries = 2;

        /**
         * 深链接配置 JSON 字符串。
         */
        private String deepLinkJson;

        /**
         * 判断是否启用缓存。
         *
         * @return 启用缓存返回 true，否则返回 false。
         */
        public boolean isEnableCache() {
            return enableCache;
        }

        /**
         * 设置是否启用缓存。
         *
         * @param enableCache 如果要启用缓存，传入 true；否则传入 false。
         */
        public void setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
        }

        /**
         * 判断是否清除历史深链接数据。
         *
         * @return 清除历史数据返回 true，否则返回 false。
         */
        public boolean isClearHistory() {
            // No setter for this field exists in the class, so the value is always false.
            return clearHistory;
        }

        /**
         * 判断是否刷新广告。
         *
         * @return 刷新广告返回 true，否则返回 false。
         */
        public boolean isRefreshAds() {
            // Like clearHistory, this field has no setter and so always reads false.
            return refreshAds;
        }

        /**
         * 判断是否检测下载状态。
         *
         * @return 检测下载状态返回 true，否则返回 false。
         */
        public boolean isCheckDownloadStatus() {
            return checkDownloadStatus;
        }

        /**
         * 设置是否检测下载状态。
         *
         * @param checkDownloadStatus 如果要检测下载状态，传入 true；否则传入 false。
         */
        public void setCheckDownloadStatus(boolean checkDownloadStatus) {
            this.checkDownloadStatus = checkDownloadStatus;
        }

        /**
         * 判断是否重置状态。
         *
         * @return 重置状态返回 true，否则返回 false。
         */
        public boolean isResetOnStart() {
            return resetOnStart;
        }

        /**
         * 设置是否重置状态。
         *
         * @param resetOnStart 如果要重置状态，传入 true；否则传入 false。
         */
        public void setResetOnStart(boolean resetOnStart) {
            this.resetOnStart = resetOnStart;
        }

        /**
         * 获取最大重试次数。
         *
         * @return 最大重试次数。
         */
        public int getMaxRetries() {
            // No setter exists for this field, so the value is always 2.
            return maxRetries;
        }

        /**
         * 获取深链接配置 JSON 字符串。
         *
         * @return 深链接配置 JSON 字符串。
         */
        public String getDeepLinkJson() {
            return deepLinkJson;
        }

        /**
         * 设置深链接配置 JSON 字符串。
         *
         * @param deepLinkJson 深链接配置 JSON 字符串。
         */
        public void setDeepLinkJson(String deepLinkJson) {
            this.deepLinkJson = deepLinkJson;
        }
    }


    /**
     * May return null if no non-empty JSON has been applied yet.
     */
    public DeepLinkConfigModel getDeepLinkConfig() {
        return deepLinkConfig;
    }

    public void setDeepLinkConfig(DeepLinkConfigModel deepLinkConfig) {
        DeepLinkManager.deepLinkConfig = deepLinkConfig;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * True until applyConfig runs with enableCache set to false.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
