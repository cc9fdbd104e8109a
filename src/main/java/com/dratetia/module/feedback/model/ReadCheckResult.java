/*
 * Wraps the unread count in the common code, msg and data envelope.
 */
package com.dratetia.module.feedback.model;

/**
 * 未读回复数
 */
public class ReadCheckResult extends BaseResponse<ReadCheckResult.Data> {

    public static class Data {
        public int unread;
    }
}
