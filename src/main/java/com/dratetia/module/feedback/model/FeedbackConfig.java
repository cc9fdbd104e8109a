/*
 * Plain holder of the feedback module's settings: which fields the fill-in page shows, and the
 * home page's question-and-answer address.
 */
package com.dratetia.module.feedback.model;

/**
 * 反馈模块配置，由res/xml/clfeedback_config.xml读出
 */
public class FeedbackConfig {
    public FillFeedbackConfig fillFeedbackConfig;
    public HomeConfig homeConfig;

    /**
     * 填写反馈页显示哪些项
     */
    public static class FillFeedbackConfig {
        public boolean showContact;
        public boolean showCarNumber;
        public boolean showIssueCategory;
    }

    public static class HomeConfig {
        /**
         * Null until the config sets it, since the field has no default.
         */
        public String qaUrl;
    }
}
