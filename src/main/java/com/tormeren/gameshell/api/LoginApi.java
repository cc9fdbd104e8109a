/*
 * Exchanges a code and an app id for a UserModel through a single form POST to the account host.
 * That host declares only a release URL and a test URL, with no preUrl.
 */
package com.tormeren.gameshell.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.tormeren.gameshell.model.UserModel;
import com.dratetia.support.network.ApiHost;

@ApiHost(
    releaseUrl = "https://account.example/",
    testUrl = "https://account-test.example/")
public interface LoginApi {
  @FormUrlEncoded
  @POST("user/login2")
  public Call<UserModel> login(@Field("code") String code, @Field("app_id") String appId);
}
