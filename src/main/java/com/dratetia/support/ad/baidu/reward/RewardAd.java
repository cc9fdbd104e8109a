package com.dratetia.support.ad.baidu.reward;

import OooO0oo.Oooo0;
import OooO0oo.Oooo000;
import OooO0oo.o00000O.OooOO0O;
import OooO0oo.o000OOo.OooO0OO.OooOo;
import OooO0oo.o000OOo.OooO0Oo.o0000Ooo;
import OooO0oo.o00oO0o;

import OooOO0.OooO0o_2;
import OooOO0.OooOO0_2;
import OooOO0.oo000o;

import android.content.Context;

import com.dratetia.support.api.ApiFactory;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.api.AdService;
import com.dratetia.support.ad.baidu.model.BaseBdJson;
import com.dratetia.support.ad.baidu.model.BiddingDetailInfo;
import com.dratetia.support.ad.utils.ResponseDecoder;
import com.google.gson.Gson;

/**
 * Exposes an ad's context, ad data and bid info, which RewardAdRequester uses to run the bid
 * request.
 */
public interface RewardAd {

    Context getContext();

    BaiduAdData getAdData();

    BiddingDetailInfo getBidInfo();

    final class RewardAdRequester {
        /**
         * Each callback ends in exactly one result call. It receives the bid data only when the
         * decoded response has code 0. It receives null on network failure, a null body, a missing
         * or non-zero code, or any decode or parse error.
         */
        public static void requestBid(
                        RewardAd $this,
                        String biddingToken,
                        OooOo<? super BiddingDetailInfo, o00oO0o> result) {
            o0000Ooo.OooO0o0($this, "this");
            o0000Ooo.OooO0o0(result, "result");
            AdService service = ApiFactory.createApi(AdService.class);
            BaiduAdData adData = $this.getAdData();
            service.requestAds(biddingToken, adData.getExtraParams()).OooO00o(new OooOO0_2<String>() {
                @Override
                public void onFailure(OooO0o_2<String> call, Throwable t) {
                    o0000Ooo.OooO0o0(call, "call");
                    o0000Ooo.OooO0o0(t, "t");
                    result.invoke(null);
                }

                @Override
                public void onResponse(OooO0o_2<String> call, oo000o<String> response) {
                    o0000Ooo.OooO0o0(call, "call");
                    o0000Ooo.OooO0o0(response, "response");
                    String res = response.OooO00o();
                    if (res != null && !OooOO0O.OooOOO0(res)) {
                        try {
                            Oooo000.OooO00o companion = Oooo000.OooO0o0;
                            String content = ResponseDecoder.Companion.decode(res);
                            BaseBdJson resp = new Gson().fromJson(content, BaseBdJson.class);
                            Integer code = resp.getCode();
                            if (code != null && code == 0) {
                                result.invoke(resp.getData());
                                // Returning here skips the null result at the end, so the caller
                                // never gets a second callback.
                                return;
                            }
                            Oooo000.OooO0O0(o00oO0o.OooO00o);
                        } catch (Throwable th) {
                            Oooo000.OooO00o companion2 = Oooo000.OooO0o0;
                            Oooo000.OooO0O0(Oooo0.OooO00o(th));
                        }
                    }
                    result.invoke(null);
                }
            });
        }
    }
}
