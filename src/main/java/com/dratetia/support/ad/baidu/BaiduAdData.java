/*
 * Baidu placement ad that adds to PlacementAdData the server's extra parameters, an extra-info
 * holder, a reward ad attached by bidding and a presented flag. The Baidu-named getters and
 * callbacks map onto the base class: both place ids return adId, the tracker getters return the
 * show and click lists, and onExposed and onClick go through the base reporting.
 */
package com.dratetia.support.ad.baidu;

import com.dratetia.support.ad.baidu.reward.RewardAd;
import com.dratetia.support.ad.baidu.reward.RewardAdImpl;
import com.dratetia.support.ad.data.PlacementAdData;
import com.dratetia.support.ad.model.ExtraInfo;
import com.dratetia.support.ad.view.AdViewContainer;

import java.util.List;

/**
 * A Baidu SDK ad of a zone; adId is the Baidu placement asked.
 * A bid on a reward placement attaches its reward ad here (see RewardAdImpl.loadWithBidding).
 */
public class BaiduAdData extends PlacementAdData {

    private String extraParams;
    /**
     * Created once per ad and final, so every caller shares the same instance.
     */
    private final ExtraInfo extraInfo = new ExtraInfo(null);
    private RewardAd biddingAd;
    /**
     * False until a caller uses setPresented.
     */
    private boolean presented;

    public BaiduAdData(String id, String rawId) {
        super(id, rawId);
    }

    /**
     * Both place-id getters return adId, which starts as the raw placement and changes only
     * through setAdId.
     */
    public String getPlaceId() {
        return getAdId();
    }

    public String getAdPlaceId() {
        return getAdId();
    }

    /** The parameters the server gave the placement, sent with a bid request and to the SDK. */
    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public RewardAd getBiddingAd() {
        return biddingAd;
    }

    /**
     * Stores a RewardAdImpl, which getBiddingAd hands out as RewardAd; it stays null until a bid
     * attaches one.
     */
    public void setRewardAd(RewardAdImpl rewardAd) {
        this.biddingAd = rewardAd;
    }

    public boolean isPresented() {
        return presented;
    }

    public void setPresented(boolean presented) {
        this.presented = presented;
    }

    public List<String> getExposureTrackers() {
        return getShowUrls();
    }

    public List<String> getClickTrackers() {
        return getClickUrls();
    }

    public void onExposed(AdViewContainer container) {
        // Goes through AdData.onShow, so only the first exposure of this instance pings the show
        // URLs.
        onShow(container);
    }

    public void onClick(AdViewContainer container) {
        // Not guarded like onExposed, so every click pings the click URLs again.
        reportClick(container);
    }

    /** The SDK splash is shown in the container: the caller pings the exposure trackers. */
    public void onPresented(AdViewContainer container) {
        // Only records the Baidu view as the view state that getViewState reads back; no tracker
        // is pinged here.
        markView("current_baidu_view");
    }

    /** The SDK splash was clicked: the caller pings the click trackers. */
    public void onClicked(AdViewContainer container) {
    }
}
