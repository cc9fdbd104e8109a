package com.dratetia.module.feedback.model;

/**
 * 提交反馈的结果，data为反馈的id
 */
public class SubmitResult extends BaseResponse<String> {
}
