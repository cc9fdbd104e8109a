package com.dratetia.support.ad.ks.data.callback;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Receives the load result of one full-screen request, then the playback events of that ad. A load
 * that returns no ads arrives as onError with code -1.
 */
public interface FullScreenAdCallback {

    /**
     * 广告加载成功
     */
    void onAdLoaded(KsFullScreenVideoAd adData);
    /**
     * 广告加载失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void onError(int code, String msg);

    /**
     * 广告被点击
     */
    void onAdClicked();
    /**
     * 页面被关闭
     */
    void onPageDismiss();
    /**
     * 视频跳过
     */
    void onSkippedVideo();

    /**
     * 视频播放结束
     */
    void onVideoPlayEnd();

    /**
     * 视频出错
     */
    void onVideoPlayError(int what,int extra);

    /**
     * 开始播放
     */
    void onVideoPlayStart();

}
