/*
 * Reads the app's optional feedback settings from an XML resource named clfeedback_config, once
 * per process. getConfig guards the single load with double-checked locking. loadConfig walks the
 * resource's tags and fills a FillFeedbackConfig with three show flags and a HomeConfig with the
 * home Q&A URL. A missing resource or any parse error yields null, and that null is kept.
 */
package com.dratetia.module.feedback.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.dratetia.module.feedback.model.FeedbackConfig;
import com.dratetia.module.feedback.model.FeedbackConfig.FillFeedbackConfig;
import com.dratetia.module.feedback.model.FeedbackConfig.HomeConfig;

import org.xmlpull.v1.XmlPullParser;

/**
 * 配置文件解析
 */

public final class FeedbackConfigLoader {

    /**
     * volatile so a thread that skips the lock still sees a fully built config.
     */
    private static volatile FeedbackConfig config;

    /**
     * Marks that a load ran even when it returned null, so a missing or broken resource is not
     * read again on each call.
     */
    private static volatile boolean loaded;

    public static FeedbackConfig getConfig(Context context) {
        if (config == null && !loaded) {
            synchronized (FeedbackConfig.class) {
                if (config == null && !loaded) {
                    config = loadConfig(context);
                    loaded = true;
                }
            }
        }
        return config;
    }

    private static FeedbackConfig loadConfig(Context context) {
        // getIdentifier returns 0 when the app ships no such resource, which ends the load with
        // null.
        int configId = context.getResources().getIdentifier("clfeedback_config", "xml", context.getPackageName());
        if (configId <= 0) {
            return null;
        }
        try (XmlResourceParser parser = context.getResources().getXml(configId)) {
            FillFeedbackConfig fillFeedbackConfig = new FillFeedbackConfig();
            HomeConfig homeConfig = new HomeConfig();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // Only start tags are inspected; unknown tags are skipped, and a repeated
                        // tag overwrites the earlier value. Each show flag is false when its
                        // enable attribute is absent.
                        switch (parser.getName()) {
                            case "show-contact":
                                fillFeedbackConfig.showContact =
                                        parser.getAttributeBooleanValue(null, "enable", false);
                                break;
                            case "show-carNumber":
                                fillFeedbackConfig.showCarNumber =
                                        parser.getAttributeBooleanValue(null, "enable", false);
                                break;
                            case "show-issueCategory":
                                fillFeedbackConfig.showIssueCategory =
                                        parser.getAttributeBooleanValue(null, "enable", false);
                                break;
                            case "qa":
                                //首页问答地址
                                homeConfig.qaUrl = parser.getAttributeValue(null, "url");
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }
            FeedbackConfig ret = new FeedbackConfig();
            ret.fillFeedbackConfig = fillFeedbackConfig;
            ret.homeConfig = homeConfig;
            return ret;
        } catch (Exception e) {
            return null;
        }
    }
}
