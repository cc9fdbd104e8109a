/*
 * Callbacks that report an ad's progress: loading success, show, click, error, close with its
 * AdData, and the end or skip of a video.
 */
package com.dratetia.support.ad.view;

import androidx.annotation.NonNull;

import com.dratetia.support.ad.data.AdData;

/**
 * 广告状态监听
 */
public interface AdInteractionListener {

    /**
     * 视频播放到结尾（各平台在播放完成时回调）
     */
    void onVideoComplete();

    void onSkippedVideo();

    void onClose(@NonNull AdData ad);

    void onError();

    /**
     * 点击广告
     */
    void onClick();

    /**
     * 展示广告
     */
    void onShow();

    /**
     * 广告加载成功
     */
    void onSuccess();
}
