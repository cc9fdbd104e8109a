/*
 * Wraps a Baidu RewardVideoAd for one placement and adds a server-side bidding step before
 * loading. The constructor builds the SDK ad with an inner listener that forwards each callback to
 * whatever listener is set later, then sets the user id and the URL-encoded extra params.
 * loadWithBidding asks the server for a bid, stores it, registers this wrapper on the ad data and
 * passes the bid to the caller. loadAd or loadOrReportNoBid then load using the stored bid token.
 * Callbacks that fire before setListener are dropped, because the forwarded listener is still
 * null.
 */
package com.dratetia.support.ad.baidu.reward;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.dratetia.support.ad.AdManager;
import com.dratetia.support.ad.baidu.BaiduAdData;
import com.dratetia.support.ad.baidu.model.BiddingDetailInfo;
import com.dratetia.support.ad.model.ExtraInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class RewardAdImpl implements RewardAd {

    private final Activity context;

    private final BaiduAdData adData;

    private final RewardVideoAd rewardVideoAd;

    /**
     * Null until a bid result arrives, and set back to null when the bid request fails; it decides
     * which load path runs.
     */
    private BiddingDetailInfo bidInfo;

    /**
     * Target of every forwarded SDK callback; may be replaced at any time through setListener.
     */
    private RewardVideoAd.RewardVideoAdListener listener;

    public RewardAdImpl(Activity context, BaiduAdData infoAd) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(infoAd, "infoAd");
        this.context = context;
        this.adData = infoAd;
        // The anonymous listener calls getListener() on each callback rather than capturing a
        // value, so a listener set or replaced after construction still gets later events.
        this.rewardVideoAd = new RewardVideoAd(getContext(), getAdData().getPlaceId(), new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void playCompletion() {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.playCompletion();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdClose(playScale);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onRewardVerify(rewardVerify);
                }
            }

            @Override
            public void onAdClick() {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdFailed(reason);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onVideoDownloadSuccess();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onVideoDownloadFailed();
                }
            }

            @Override
            public void onAdLoaded() {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                RewardVideoAd.RewardVideoAdListener listener = getListener();
                if (listener != null) {
                    listener.onAdSkip(playScale);
                }
            }
        });
        String userId = AdManager.INSTANCE.getConfig().getUserIdProvider().invoke();
        // A null user id from the provider becomes an empty string before it reaches the SDK.
        rewardVideoAd.setUserId(userId == null ? "" : userId);
        String extra = getAdData().getExtraParams();
        try {
            // Extra params are URL-encoded as UTF-8, e.g. "a=1&b=2" becomes "a%3D1%26b%3D2"; null
            // is encoded as an empty string.
            rewardVideoAd.setExtraInfo(URLEncoder.encode(extra == null ? "" : extra, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // The checked exception is rethrown unchanged through sneakyThrow, not wrapped, so the
            // constructor declares no throws clause.
            throw sneakyThrow(e);
        }
    }

    public void requestBidding(String token, Function1<? super BiddingDetailInfo, Unit> result) {
        // Passes this wrapper as the ad, so the request sends this ad's extra params with the
        // token.
        RewardAdRequester.requestBid(this, token, result);
    }

    @Override
    public BiddingDetailInfo getBidInfo() {
        // Returns the same field as getCurrentBidInfo.
        return bidInfo;
    }

    @Override
    public BaiduAdData getAdData() {
        return adData;
    }

    public final void loadWithBidding(Function1<? super BiddingDetailInfo, Unit> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The token comes from the SDK ad and is what the bidding server receives.
        String token = rewardVideoAd.getBiddingToken();
        final class BidResultCallback extends Lambda implements Function1 {
            BidResultCallback() {
                super(1);
            }

            public final void onBidResult(BiddingDetailInfo bidInfo) {
                // Every result, including null after a failed request, overwrites bidInfo, and the
                // wrapper is attached to the ad data even when the bid failed.
                RewardAdImpl.this.setBidInfo(bidInfo);
                RewardAdImpl.this.getAdData().setRewardAd(RewardAdImpl.this);
                ExtraInfo extra = RewardAdImpl.this.getAdData().getExtraInfo();
                if (extra != null) {
                    BiddingDetailInfo currentBidInfo = RewardAdImpl.this.getCurrentBidInfo();
                    Integer price = currentBidInfo != null ? currentBidInfo.getPrice() : null;
                    // The integer price becomes the bid floor as a double, e.g. 150 becomes 150.0;
                    // a null bid or null price clears the floor to null, and nothing is set when
                    // the ad data has no extra info.
                    extra.setBidfloor(price == null ? null : Double.valueOf(price.intValue()));
                }
                // The caller receives the bid just stored, or null on failure.
                result.invoke(RewardAdImpl.this.getCurrentBidInfo());
            }

            @Override
            public Object invoke(Object obj) {
                // Extending Lambda with arity 1 lets this object serve as a Kotlin Function1;
                // invoke casts the argument and always returns Unit.
                onBidResult((BiddingDetailInfo) obj);
                return Unit.INSTANCE;
            }
        }
        requestBidding(token, new BidResultCallback());
    }

    public final RewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    public final RewardVideoAd.RewardVideoAdListener getListener() {
        return listener;
    }

    public final BiddingDetailInfo getCurrentBidInfo() {
        return bidInfo;
    }

    public final void loadAd() {
        // A null bid or a blank token falls back to a plain load, e.g. token "  " calls load();
        // otherwise the token goes to loadBiddingAd.
        String token = bidInfo == null ? null : bidInfo.getToken();
        if (token == null || StringsKt.isBlank(token)) {
            rewardVideoAd.load();
        } else {
            rewardVideoAd.loadBiddingAd(bidInfo == null ? null : bidInfo.getToken());
        }
    }

    // Only loads when a bidding token is present; otherwise reports the failure to the listener.
    public final void loadOrReportNoBid() {
        String token = bidInfo == null ? null : bidInfo.getToken();
        if (token == null || StringsKt.isBlank(token)) {
            // With no listener set, a missing bid is reported to no one and nothing loads.
            RewardVideoAd.RewardVideoAdListener rewardVideoAdListener = this.listener;
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdFailed("暂无竞价信息");
            }
        } else {
            rewardVideoAd.loadBiddingAd(bidInfo == null ? null : bidInfo.getToken());
        }
    }

    public final void setListener(RewardVideoAd.RewardVideoAdListener rewardVideoAdListener) {
        Intrinsics.checkNotNullParameter(rewardVideoAdListener, "listener");
        this.listener = rewardVideoAdListener;
    }

    public final void setBidInfo(BiddingDetailInfo biddingDetailInfo) {
        // Accepts null, which is how a failed bid clears the stored bid.
        this.bidInfo = biddingDetailInfo;
    }

    @Override // com.dratetia.support.ad.baidu.reward.RewardAd
    public Activity getContext() {
        return this.context;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception propagates
        // as is; the RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
