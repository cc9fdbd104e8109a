/*
 * Lets callers POST a raw body to any absolute URL passed as the first argument, through
 * Retrofit's @Url, with header needSystemParam: 1 added to each request.
 */
package com.tormeren.gameshell.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.dratetia.support.network.ApiHost;

import okhttp3.RequestBody;

@ApiHost(releaseUrl = "http://dynamic")//申明域名头
public interface DynamicRequestApi {
  // 第一个参数是实际请求的url 剩下的是body
  @POST
  @Headers("needSystemParam: 1")
  Call<String> postDynamic(@Url String url, @Body RequestBody body);

}
