/*
 * The answer to the user's feedback list: each item carries its category, its text and the reply,
 * which stays null when unset.
 */
package com.dratetia.module.feedback.model;

import java.util.List;

/**
 * 我的反馈列表
 */
public class FeedbackListResult extends BaseResponse<FeedbackListResult.Data> {

    public static class Data {
        public List<Feedback> list;
    }

    public static class Feedback {
        public String category;
        public String content;
        public String reply;
    }
}
