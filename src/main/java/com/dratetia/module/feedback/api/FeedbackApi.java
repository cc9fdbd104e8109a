package com.dratetia.module.feedback.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.dratetia.module.feedback.model.BaseResponse;
import com.dratetia.module.feedback.model.FeedbackListResult;
import com.dratetia.module.feedback.model.FeedbackTypeModel;
import com.dratetia.module.feedback.model.ReadCheckResult;
import com.dratetia.module.feedback.model.SubmitResult;
import com.dratetia.support.network.ApiHost;
import com.dratetia.support.network.cache.CachePolicy;

import java.util.concurrent.TimeUnit;

/**
 * 意见反馈相关Api
 */
@ApiHost(
        preUrl = "https://pre.service.example/",
        releaseUrl = "https://service.example/",
        testUrl = "https://test.service.example/"
)
public interface FeedbackApi {

    /**
     * 是否已读
     */
    @GET("feedBack/isReadCheck")
    Call<ReadCheckResult> checkRead();

    /**
     * 获取分类项
     */
    @GET("feedBack/getCategories")
    @CachePolicy(value = 2, timeUnit = TimeUnit.DAYS, validityTime = 1L)
    Call<BaseResponse<FeedbackTypeModel>> getCategories();

    /**
     * 获取反馈列表
     */
    @GET("feedBack/getList")
    Call<FeedbackListResult> getList(@Query("currentPage") String curPage, @Query("pageSize") String pageSize);

    /**
     * 提交反馈
     */

    @FormUrlEncoded
    @POST("feedBack/submit")
    Call<SubmitResult> submitFeedback(
            @Field("carNumber") String carNumber,
            @Field("category") String category,
            @Field("subCategory") String subCategory,
            @Field("subCategory3") String subCategory3,
            @Field("content") String content,
            @Field("contactInfo") String contactInfo,
            @Field("imageUrl") String imageUrls,
            @Field("extraInfo") String extraInfo
    );
}
