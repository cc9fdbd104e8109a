/*
 * Retrofit endpoint that posts a form-encoded timestamp to common/pageMask and returns a
 * PageMaskModel; ApiHost supplies a separate base URL for the pre, test and release environments.
 */
package com.dratetia.support.ad.business.pagemask;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import com.dratetia.support.network.ApiHost;
import com.dratetia.support.ad.business.model.PageMaskModel;

@ApiHost(
        preUrl = "https://pre.service.example/",
        testUrl = "http://test.service.example/",
        releaseUrl = "https://service.example/"
)
public interface PageMaskApi {

    @FormUrlEncoded
    @POST("common/pageMask")
    Call<PageMaskModel> fetchPageMask(@Field("timestamp") String timestamp);
}
