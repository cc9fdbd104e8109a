/*
 * Requests a Baidu express ad when a view is bound, then shows either the SDK-rendered ad or a
 * view built by a subclass. onBindView starts the load. A usable first response gets a
 * BaiduExpressListener and is rendered. No ad, a load failure, an unusable response or a later
 * render failure all end in showFallback. Subclasses supply the fallback view, the ad size and any
 * wrapping of the SDK view. Both callback helpers share the firstRun flag, so at most one load or
 * show callback fires through them.
 */
package com.dratetia.support.ad.baidu.express

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.baidu.BaiduAdData
import com.dratetia.support.ad.baidu.utils.ContextUtils
import com.dratetia.support.ad.baidu.R
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.SimpleAdStateListener
import com.dratetia.support.ad.view.AdViewContainer
import com.dratetia.support.ad.view.render.AdRenderer
import com.dratetia.support.clutils.utils.ActivityUtils
import android.content.Context

internal abstract class BaiduExpressAdapter : AdRenderer() {
    private var adData: AdData? = null
    private var expressResponse: ExpressResponse? = null
    /**
     * Set to false by the first call to either callback helper, even when that callback is null,
     * so neither helper invokes anything after that.
     */
    private var firstRun = true

    override val layoutResId: Int = R.layout.clad_baidu_container

    override fun reset() {
        super.reset()
    }

    override fun canHandle(adData: AdData): Boolean {
        this.adData = adData
        return adData is BaiduAdData
    }

    override fun onBindView(
        container: AdViewContainer, rootView: View, adData: AdData
    ) {
        val adFrameLayout = rootView.findViewById<FrameLayout>(R.id.clad_baidu_container)
        // Only BaiduAdData is handled; any other type leaves the frame untouched and logs nothing.
        if (adData is BaiduAdData) {
            AdEventLogger.logEvent(
                AdManager.config.context,
                "ads_sdk_event",
                "百度开始请求_" + adData.id
            )
            // The request is recorded before the load starts. The matching recordResult comes from
            // showFallback (false) or from the listener's render success (true).
            AdStateStore.recordRequest(adData)
            // A new manager is built on each bind, using the container's context and this data's
            // placement id.
            val adLoader =
                BaiduNativeManager(
                    container.context,
                    adData.placementId
                )
            adLoader.loadExpressAd(RequestParameters.Builder().build(),
                object : BaiduNativeManager.ExpressAdListener {
                    // Both no-ad and load failure log the SDK code, then take the fallback path.
                    override fun onNoAd(code: Int, message: String?) {
                        AdEventLogger.logEvent(
                            AdManager.config.context,
                            "ads_sdk_event",
                            "百度无广告code:$code" + "_" + adData.id
                        )
                        showFallback(container, adFrameLayout, adData)
                    }

                    override fun onNativeLoad(list: MutableList<ExpressResponse>?) {
                        // Only the first response is used. An empty list, a null entry or a
                        // destroyed activity falls back to showFallback.
                        if (!list.isNullOrEmpty()) {
                            val nativeAd = list[0]
                            if (nativeAd != null && !ActivityUtils.isDestroyed(container.context)) {
                                expressResponse = nativeAd
                                setStatus(3)
                                // The listener is set before render() because render success or
                                // failure is reported through it.
                                nativeAd.setInteractionListener(
                                    BaiduExpressListener(
                                        adData,
                                        this@BaiduExpressAdapter,
                                        container,
                                        adFrameLayout,
                                        nativeAd
                                    )
                                )
                                nativeAd.render()
                                // Returning here skips the fallback below.
                                return
                            }
                        }
                        showFallback(container, adFrameLayout, adData)
                    }

                    override fun onLpClosed() {}
                    override fun onVideoDownloadFailed() {}
                    override fun onNativeFail(code: Int, message: String?) {
                        AdEventLogger.logEvent(
                            AdManager.config.context,
                            "ads_sdk_event",
                            "百度SDK加载失败code:$code" + "_" + adData.id
                        )
                        showFallback(container, adFrameLayout, adData)
                    }

                    override fun onVideoDownloadSuccess() {}
                })
        }
    }

    /**
     * The failure path. It logs and records a failed result, then either
     * reports through the load callback or shows the subclass fallback view.
     */
    fun showFallback(container: AdViewContainer, frameLayout: ViewGroup, adData: BaiduAdData) {
        // A destroyed context ends the call with nothing logged or recorded.
        if (ContextUtils.isContextDestroyed(container.context)) {
            return
        }
        AdEventLogger.logEvent(
            AdManager.config.context,
            "ads_sdk_event",
            "百度SDK返回失败" + "_" + adData.id
        )
        AdStateStore.recordResult(adData, false)
        // When a load callback is present, the fallback view is never built. The callback fires
        // only on the first run, and the method stops.
        if (onLoadCallback != null) {
            invokeOnLoadCallback()
            return
        }
        setStatus(-1)
        if (onShowCallback != null) {
            // Unlike invokeOnShowCallback, this call ignores firstRun.
            onShowCallback?.invoke()
        }
        // The fallback counts as shown here, just as exposure does on the success path.
        adData.onShow(container)
        container.stateListener?.onAdShow(adData)
        val adView = createAdView(container, frameLayout, adData)
        // addView throws if the child already has a parent, so a reused view is detached first.
        val parentView = adView.parent
        if (parentView != null) {
            (parentView as ViewGroup).removeView(adView)
        }
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        val stateListener = container.stateListener
        if (stateListener is SimpleAdStateListener) {
            stateListener.onRenderSuccess()
        }
    }

    private fun invokeOnLoadCallback() {
        if (firstRun) {
            onLoadCallback?.invoke()
        }
        firstRun = false
    }

    internal fun invokeOnShowCallback() {
        if (firstRun) {
            onShowCallback?.invoke()
        }
        firstRun = false
    }

    /**
     * Width and height in pixels for the SDK view's layout params. The listener truncates them
     * with toInt, so 320.9 becomes 320.
     */
    abstract fun getAdWidth(context: Context): Float

    abstract fun getAdHeight(context: Context): Float

    /**
     * Builds the view shown on failure; showFallback detaches it from any parent before adding it.
     */
    abstract fun createAdView(
        container: AdViewContainer,
        adFrameLayout: ViewGroup,
        adData: BaiduAdData
    ): View

    /**
     * Hook for wrapping the SDK view before it is added. The default returns it unchanged, null
     * included.
     */
    open fun wrapExpressView(expressAdView: View?): View? {
        return expressAdView
    }
}
