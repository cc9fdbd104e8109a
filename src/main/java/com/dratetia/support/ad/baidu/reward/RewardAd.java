/*
 * Declares what a reward ad must expose for server-side bidding, plus a helper that sends a
 * bidding token and the ad's extra params to AdService and hands the parsed bid back through a
 * callback. The callback gets a BiddingDetailInfo only when the body is non-blank, decodes through
 * ResponseDecoder, parses as BaseBdJson and carries code 0. Every other outcome delivers null,
 * including network failure and any exception while decoding or parsing. The request is enqueued
 * asynchronously, so result runs later, not inside requestBid.
 */
package com.dratetia.support.ad.baidu.reward;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Context;

import com.dratetia.support.network.ApiFactory;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.api.AdService;
import com.dratetia.support.ad.baidu.model.BaseBdJson;
import com.dratetia.support.ad.baidu.model.BiddingDetailInfo;
import com.dratetia.support.ad.utils.ResponseDecoder;
import com.google.gson.Gson;

public interface RewardAd {

    Context getContext();

    BaiduAdData getAdData();

    BiddingDetailInfo getBidInfo();

    final class RewardAdRequester {
        public static void requestBid(
                        RewardAd ad,
                        String biddingToken,
                        Function1<? super BiddingDetailInfo, Unit> result) {
            // Only ad and result are null-checked; biddingToken may be null and is passed through
            // unchanged.
            Intrinsics.checkNotNullParameter(ad, "this");
            Intrinsics.checkNotNullParameter(result, "result");
            AdService service = ApiFactory.create(AdService.class);
            BaiduAdData adData = ad.getAdData();
            service.requestAds(biddingToken, adData.getExtraParams()).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    result.invoke(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A null or whitespace-only body skips parsing and falls through to
                    // result(null).
                    String res = response.body();
                    if (res != null && !StringsKt.isBlank(res)) {
                        try {
                            String content = ResponseDecoder.Companion.decode(res);
                            BaseBdJson resp = new Gson().fromJson(content, BaseBdJson.class);
                            Integer code = resp.getCode();
                            // A null code counts as failure, as does any non-zero code, e.g. code
                            // 1 gives result(null).
                            if (code != null && code == 0) {
                                result.invoke(resp.getData());
                                return;
                            }
                        } catch (Throwable th) {
                        }
                    }
                    result.invoke(null);
                }
            });
        }
    }
}
