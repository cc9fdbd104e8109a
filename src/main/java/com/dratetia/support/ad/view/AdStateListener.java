/*
 * Callbacks for an ad view: start, finish, pause, resume and close, plus per-ad events for
 * selection, failure, show and click, each given the AdData involved.
 */
package com.dratetia.support.ad.view;

import androidx.annotation.NonNull;

import com.dratetia.support.ad.data.AdData;

public interface AdStateListener {

    void onStart();

    void onFinish();

    /**
     * 被选中播放
     *
     * @param ad {@link AdData} 数据
     */
    void onSelected(@NonNull AdData ad);

    void onClose();

    void onPause();

    void onResume();

    void onFailed(@NonNull AdData ad);

    void onAdShow(@NonNull AdData ad);

    void onAdClick(@NonNull AdData ad);
}
