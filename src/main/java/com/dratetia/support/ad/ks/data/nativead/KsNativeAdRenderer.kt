/*
 * Loads and shows one Kuaishou native feed ad inside an AdViewContainer, with subclasses supplying
 * the actual video, image and substitute views. onBindView clears the root view, records the
 * request and asks the SDK load manager for native ads for the data's position id. On load, the
 * first ad becomes a video or image view, is attached to the root and is wired by
 * registerInteraction for click and exposure reporting. An SDK error, an empty list or a null view
 * goes to showFallback instead. Because the callbacks run later, onBindView must set parent before
 * they fire.
 */
package com.dratetia.support.ad.ks.data.nativead

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.ks.R
import com.dratetia.support.ad.ks.data.KsAdData
import com.dratetia.support.ad.baidu.utils.ContextUtils
import com.dratetia.support.ad.ks.data.adinfo.KsNativeAdData
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.SimpleAdStateListener
import com.dratetia.support.ad.view.AdViewContainer
import com.dratetia.support.ad.view.render.AdRenderer
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene

/**
 * 快手信息流渲染基类（图片/视频共用）
 */
abstract class KsNativeAdRenderer : AdRenderer() {

    /**
     * Set in onBindView before loading, so the callbacks can read it.
     */
    protected lateinit var parent: ViewGroup
    /**
     * Holds whatever data canHandle last saw, whether or not it is a KsAdData.
     */
    private var adData: AdData? = null

    override val layoutResId: Int = R.layout.clad_ks_unified_single_ad_item

    /**
     * Records the data as a side effect, then accepts only KsAdData.
     */
    override fun canHandle(data: AdData): Boolean {
        adData = data
        return data is KsAdData
    }

    override fun onBindView(container: AdViewContainer, group: View, data: AdData) {
        // Relies on canHandle having returned true; any other AdData throws ClassCastException
        // here.
        data as KsAdData
        parent = group.findViewById(R.id.clad_ks_single_ad_item_root)
        parent.removeAllViews()
        AdStateStore.recordRequest(data)

        AdEventLogger.logEvent(AdManager.config.context, "ads_sdk_event", "快手开始请求_" + data.id)

        // If getLoadManager returns null, no load starts and neither callback runs, so the cleared
        // root stays empty and no fallback is shown.
        val scene = KsScene.Builder(data.positionId().toLong()).build()
        KsAdSDK.getLoadManager()?.loadNativeAd(scene, object : KsLoadManager.NativeAdListener {
            override fun onError(code: Int, msg: String?) {
                AdEventLogger.logEvent(AdManager.config.context, "ads_sdk_event", "快手SDK失败code:" + code + "_" + data.id)
                showFallback(container, parent, data)
            }

            override fun onNativeAdLoad(adList: List<KsNativeAd>?) {
                // Only the first ad is used; a null or empty list falls through to showFallback
                // below.
                val nativeAd = adList?.getOrNull(0)
                if (nativeAd != null) {
                    var interactionType = -1
                    setStatus(4)
                    // SDK 0 or -1 gives -1, 1 gives 4 and 2 gives 3; any other value keeps the
                    // initial -1, so SDK type 2 ends as setInteractionType(3).
                    when (nativeAd.interactionType) {
                        0, -1 -> interactionType = -1
                        1 -> interactionType = 4
                        2 -> interactionType = 3
                    }
                    setInteractionType(interactionType)
                    AdEventLogger.logEvent(AdManager.config.context, "ads_info_event", "快手_信息流_" + typeName() + "_" + data.id)
                    AdEventLogger.logEvent(AdManager.config.context, "ads_sdk_event", "快手类型_" + typeName() + "_" + data.id)
                    var finalAdView: View? = null
                    // 素材类型 1 为视频，其余按图片处理
                    when (nativeAd.materialType) {
                        1 -> {
                            // Video plays with sound enabled and dataFlowAutoStart off.
                            val config = KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(true)
                                .dataFlowAutoStart(false)
                                .build()
                            val videoView = nativeAd.getVideoView(container.context, config)
                            finalAdView = bindVideoView(container, videoView, nativeAd)
                        }

                        else -> finalAdView = createImageView(container, nativeAd)
                    }
                    if (finalAdView != null) {
                        onShowCallback?.invoke()
                        AdStateStore.recordResult(data, true)
                        // A hook may return a view that already has a parent, and addView throws
                        // IllegalStateException for such a view, so it is detached first.
                        if (finalAdView.parent != null) {
                            (finalAdView.parent as ViewGroup).removeView(finalAdView)
                        }
                        parent.addView(finalAdView)
                        // Registered after attaching, so the SDK tracks the view that is actually
                        // in the hierarchy.
                        registerInteraction(data, container, finalAdView, nativeAd)
                        if (container.stateListener is SimpleAdStateListener) {
                            (container.stateListener as SimpleAdStateListener).onRenderSuccess()
                        }
                    } else {
                        showFallback(container, parent, data)
                    }
                } else {
                    showFallback(container, parent, data)
                }
            }
        })
    }

    /**
     * Does nothing at all once the container's context is destroyed. When onLoadCallback is set,
     * it takes over and nothing is rendered. Otherwise the show is reported here through
     * data.onShow and the listener's onAdShow, since no SDK exposure callback exists for the
     * substitute view, and the substitute replaces all of parent's children.
     */
    fun showFallback(container: AdViewContainer, parent: ViewGroup, data: KsAdData) {
        if (ContextUtils.isContextDestroyed(container.context)) return
        AdEventLogger.logEvent(AdManager.config.context, "ads_sdk_event", "快手SDK返回失败_" + data.id)
        AdStateStore.recordResult(data, false)
        if (onLoadCallback != null) {
            onLoadCallback?.invoke()
            return
        }
        onShowCallback?.invoke()
        data.onShow(container)
        container.stateListener?.onAdShow(data)
        val fallback = createAdView(container, parent, data)
        if (fallback.parent != null) {
            (fallback.parent as ViewGroup).removeView(fallback)
        }
        parent.removeAllViews()
        parent.addView(fallback)
        if (container.stateListener is SimpleAdStateListener) {
            (container.stateListener as SimpleAdStateListener).onRenderSuccess()
        }
    }

    /**
     * hotAreaView is cast to ViewGroup, so the video and image hooks must return a ViewGroup or
     * this throws ClassCastException.
     */
    private fun registerInteraction(data: KsAdData, container: AdViewContainer, hotAreaView: View, nativeAd: KsNativeAd) {
        val adData = KsNativeAdData(nativeAd, data.id)
        val clickViewList = ArrayList<View>()
        clickViewList.add(hotAreaView)
        nativeAd.registerViewForInteraction(null, hotAreaView as ViewGroup, clickViewList, object : KsNativeAd.AdInteractionListener {
            override fun onAdClicked(view: View, ad: KsNativeAd) {
                AdEventLogger.logEvent(AdManager.config.context, "ads_sdk_event", "快手_点击_" + data.id)
                data.reportClick(container)
                container.stateListener?.onAdClick(data)
                adData.trackClick()
            }

            // Exposure is reported only when the SDK fires this callback, not when the view is
            // attached.
            override fun onAdShow(ad: KsNativeAd) {
                AdEventLogger.logEvent(AdManager.config.context, "ads_sdk_event", "快手_曝光_" + data.id)
                data.reportExposure(container)
                container.stateListener?.onAdShow(data)
            }

            // Download-tip dialog events are ignored.
            override fun onDownloadTipsDialogShow() {}
            override fun onDownloadTipsDialogDismiss() {}
            override fun handleDownloadDialog(clickListener: DialogInterface.OnClickListener?): Boolean = false
        })
    }

    /**
     * Returning null from bindVideoView or createImageView sends the ad to showFallback.
     * createAdView must return a view and is called only by showFallback.
     */
    abstract fun bindVideoView(container: AdViewContainer, videoView: View?, nativeAd: KsNativeAd): View?

    abstract fun createImageView(container: AdViewContainer, nativeAd: KsNativeAd): View?

    abstract fun createAdView(container: AdViewContainer, parent: ViewGroup, data: KsAdData): View
}
