/*
 * Holds the category names a user may pick from for feedback.
 */
package com.dratetia.module.feedback.model;

import java.util.List;

/**
 * 反馈分类项
 */
public class FeedbackTypeModel {
    public List<String> categories;
}
