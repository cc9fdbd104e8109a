/*
 * Upload envelope whose data carries the uploaded image's url.
 */
package com.dratetia.module.feedback.model;

/**
 * 图片上传结果
 */
public class UploadResult extends BaseResponse<UploadResult.Data> {

    public static class Data {
        public String url;
    }
}
