/*
 * Turns Baidu interaction and render events for one ExpressResponse into calls on the ad data, the
 * container's state listener and the adapter. On render success it records a successful result and
 * places the SDK view in the layout at the adapter's size. On render failure it hands off to the
 * adapter's showFallback. Clicks and exposure log an event and notify both adData and the state
 * listener.
 */
package com.dratetia.support.ad.baidu.express

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.ExpressResponse
import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.baidu.BaiduAdData
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.SimpleAdStateListener
import com.dratetia.support.ad.view.AdViewContainer

/**
 * Receives Baidu interaction events for one response.
 */
internal class BaiduExpressListener(
    private val adData: BaiduAdData,
    private val adapter: BaiduExpressAdapter,
    private val container: AdViewContainer,
    private val layout: FrameLayout,
    private val response: ExpressResponse
) : ExpressResponse.ExpressInteractionListener {

    override fun onAdClick() {
        AdEventLogger.logEvent(
            AdManager.config.context,
            "ads_sdk_event",
            "百度_点击_" + adData.id
        )
        adData.onClick(container)
        container.stateListener?.onAdClick(adData)
    }

    /**
     * This click is only logged; adData and the state listener are not told about it.
     */
    override fun onAdUnionClick() {
        AdEventLogger.logEvent(
            AdManager.config.context,
            "ads_sdk_event",
            "百度_官网点击_" + adData.id
        )
    }

    override fun onAdExposed() {
        AdEventLogger.logEvent(
            AdManager.config.context,
            "ads_sdk_event",
            "百度_曝光_" + adData.id
        )
        adData.onExposed(container)
        // Exposure is what reports onAdShow on the success path.
        container.stateListener?.onAdShow(adData)
    }

    override fun onAdRenderFail(view: View?, message: String?, code: Int) {
        AdEventLogger.logEvent(
            AdManager.config.context,
            "ads_sdk_event",
            "百度SDK渲染失败code:$code" + "_" + adData.id
        )
        adapter.showFallback(container, layout, adData)
    }

    override fun onAdRenderSuccess(view: View?, width: Float, height: Float) {
        // Success is recorded before the view is attached, pairing with the recordRequest made
        // when the load began.
        AdStateStore.recordResult(adData, true)
        adapter.invokeOnShowCallback()
        container.setOnClickListener(null)
        val expressAdView = adapter.wrapExpressView(response.expressAdView)
        val params =
            ViewGroup.LayoutParams(
                adapter.getAdWidth(container.context)
                    .toInt(),
                adapter.getAdHeight(container.context)
                    .toInt()
            )
        // An Activity is bound only when the container's context is one; other contexts skip this
        // step.
        if (container.context is Activity) {
            response.bindInteractionActivity(container.context as Activity)
        }
        // Earlier content, such as a fallback view, is cleared so that only the ad view remains.
        layout.removeAllViews()
        layout.addView(expressAdView, params)
        if (container.stateListener is SimpleAdStateListener) {
            (container.stateListener as SimpleAdStateListener).onRenderSuccess()
        }
    }
}
