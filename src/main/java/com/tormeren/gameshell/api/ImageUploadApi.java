/*
 * Uploads one image with a type number as a multipart POST and parses the reply as an ApiResponse
 * of UploadedImage.
 */
package com.tormeren.gameshell.api;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.tormeren.gameshell.model.ApiResponse;
import com.tormeren.gameshell.model.UploadedImage;
import com.dratetia.support.network.ApiHost;

import okhttp3.RequestBody;

@ApiHost(
    releaseUrl = "https://api.example/",
    testUrl = "https://api-test.example/",
    preUrl = "https://api-pre.example/")
public interface ImageUploadApi {
  /**
   * The part name closes its own quote, so the header reads name="temp"; filename="temp.jpg". This
   * gives the file part a filename without building a MultipartBody.Part.
   */
  @Multipart
  @POST("Upload/image")
  Call<ApiResponse<UploadedImage>> uploadImage(
      @Part("type") int type,
      @Part("temp\"; filename=\"temp.jpg") RequestBody file
  );
}
