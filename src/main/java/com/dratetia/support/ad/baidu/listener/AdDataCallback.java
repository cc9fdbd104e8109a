/*
 * Receives a BaiduAdData once it is ready.
 */
package com.dratetia.support.ad.baidu.listener;

import com.dratetia.support.ad.baidu.BaiduAdData;

public interface AdDataCallback {
    void onDataReady(BaiduAdData baiduAdData);
}
