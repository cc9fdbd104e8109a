/*
 * Declares one Retrofit GET call, adapi/s2s, which sends a token and an ext query parameter and
 * returns the body as a String.
 */
package com.dratetia.support.ad.baidu.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.dratetia.support.network.ApiHost;

@ApiHost(releaseUrl = "https://msg.adhost.example/", testUrl = "https://msg-test.adhost.example/")
public interface AdService {
    @GET("adapi/s2s")
    Call<String> requestAds(@Query("token") String token, @Query("ext") String ext);
}
