/*
 * Common envelope that every feedback API answer extends, with typed data.
 */
package com.dratetia.module.feedback.model;

/**
 * 接口返回的通用结构，code为0表示成功
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
