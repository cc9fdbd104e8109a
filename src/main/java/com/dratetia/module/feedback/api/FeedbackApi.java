package com.dratetia.module.feedback.api;

import OooOO0.OooO0o_2;
import OooOO0.o0O0O00.OooO0OO;
import OooOO0.o0O0O00.OooOO0_2;
import OooOO0.o0O0O00.OooO_2;
import OooOO0.o0O0O00.o000oOoO;
import OooOO0.o0O0O00.oo000o;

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
    @OooOO0_2("feedBack/isReadCheck")
    OooO0o_2<ReadCheckResult> checkRead();

    /**
     * 获取分类项
     */
    @OooOO0_2("feedBack/getCategories")
    @CachePolicy(value = 2, timeUnit = TimeUnit.DAYS, validityTime = 1L)
    OooO0o_2<BaseResponse<FeedbackTypeModel>> getCategories();

    /**
     * 获取反馈列表
     */
    @OooOO0_2("feedBack/getList")
    OooO0o_2<FeedbackListResult> getList(@oo000o("currentPage") String curPage, @oo000o("pageSize") String pageSize);

    /**
     * 提交反馈
     */

    @OooO_2
    @o000oOoO("feedBack/submit")
    OooO0o_2<SubmitResult> submitFeedback(
            @OooO0OO("carNumber") String carNumber,
            @OooO0OO("category") String category,
            @OooO0OO("subCategory") String subCategory,
            @OooO0OO("subCategory3") String category3,
            @OooO0OO("content") String content,
            @OooO0OO("contactInfo") String contactInfo,
            @OooO0OO("imageUrl") String imageUrls,
            @OooO0OO("extraInfo") String extraInfo
    );
}
