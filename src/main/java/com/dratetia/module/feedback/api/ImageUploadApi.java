/*
 * Retrofit interface that sends one image as a multipart POST together with an integer type part.
 */
package com.dratetia.module.feedback.api;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import com.dratetia.module.feedback.model.UploadResult;
import com.dratetia.support.network.ApiHost;

import okhttp3.RequestBody;

/**
 * 图片上传接口
 */
@ApiHost(
        preUrl = "https://pre.service.example/",
        releaseUrl = "https://service.example/",
        testUrl = "https://test.service.example/"
)
public interface ImageUploadApi {
    /**
     * The part name closes its own quote, so Retrofit's Content-Disposition reads name="temp";
     * filename="temp.jpg", which gives the server a file name.
     */
    @Multipart
    @POST("Upload/image")
    Call<UploadResult> uploadImage(@Part("type") int type,
                                 @Part("temp\"; filename=\"temp.jpg") RequestBody requestBody);
}
