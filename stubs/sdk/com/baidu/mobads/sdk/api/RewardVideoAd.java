// Stand-in for the Baidu ad SDK (not served by any registry): a reward video for one placement. A load (plain or by
// bid) answers on the main thread; a show runs shown, video end, reward, close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.UUID;

public class RewardVideoAd {
    private final String placeId;
    private final RewardVideoAdListener listener;
    private final String biddingToken = UUID.randomUUID().toString();
    private String userId;
    private String extraInfo;
    private boolean ready;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The token a bid request sends for this placement. */
    public String getBiddingToken() {
        return biddingToken;
    }

    public void load() {
        BaiduStandIn.post(() -> {
            if (BaiduStandIn.failLoads) {
                listener.onAdFailed("load failed: " + placeId);
            } else {
                ready = true;
                listener.onAdLoaded();
            }
        });
    }

    /** Loads the ad that won the bid; the stand-in answers as for a plain load. */
    public void loadBiddingAd(String bidResponse) {
        // bidResponse is ignored here, unlike the Baidu SDK, which loads the ad the bid response
        // names.
        load();
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        BaiduStandIn.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            // The reward is always verified in this stub. In the Baidu SDK it depends on how the
            // video was watched.
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
