/*
 * Shows one banner ad in a FrameLayout, taken from a Tencent GDT native ad, a ByteDance Pangolin
 * express ad or a plain image ad. bindAd is the entry point: it stores the width and container,
 * then either loads a single ad or walks a group's sub-ads in order through showAds and loadAd.
 * Failed SDK loads and renders go to createAdView, which either runs the stored fail continuation
 * to try the next sub-ad or falls back to an image banner from createBannerView. Content is added
 * through the overridden addView, which decides whether a close button is laid over the first
 * child. SDK ad objects are kept in lists so that destroyAds can release them.
 */
package com.dratetia.support.ad.business.adapter

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dratetia.support.image.ImageCache
import com.dratetia.support.image.ImageSource
import com.dratetia.support.image.ImageRequest.ImageRequestBuilder
import com.dratetia.support.ad.AdManager
import com.dratetia.support.ad.event.AdEventLogger
import com.dratetia.support.ad.business.MixedAdBannerView
import com.dratetia.support.ad.business.R
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.data.AdGroupData
import com.dratetia.support.ad.data.AdType
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.gdt.data.GDTAdData
import com.dratetia.support.ad.pangolin.listener.PangolinLoadCallback
import com.dratetia.support.ad.pangolin.data.PangolinAdData
import com.dratetia.support.ad.pangolin.data.PangolinRewardManager
import com.dratetia.support.ad.utils.AdStateStore
import com.dratetia.support.ad.view.AdViewContainer
import com.dratetia.support.ad.view.AdCloseView
import com.dratetia.support.ad.view.AdImageWrapperView
import com.dratetia.support.clutils.utils.ActivityUtils
import com.dratetia.support.clutils.utils.DensityUtils
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Open so that createBannerView can be overridden; both the plain-ad path of bindAd and the
 * fallback in createAdView build their image banner through it.
 */
open class MixedAdBannerAdapterView : FrameLayout {

    /***广告宽度***/
    private var adWidth = DensityUtils.px2dp(context.resources.displayMetrics.widthPixels)
    /***穿山甲的广告类***/
    private val pangolinAds = mutableListOf<TTNativeExpressAd>()
    /***穿山甲的模版类***/
    private val expressAds = mutableListOf<TTNativeExpressAd>()
    /***广点通广告集合类***/
    private val gdtAds = mutableListOf<NativeUnifiedADData>()
    /***广告视图**/
    var adContainer: AdViewContainer = MixedAdBannerView(context)
    /***请求失败**/
    var fail: (() -> Unit)? = null
    /***点击不感兴趣回调**/
    var dislike: ((popularity: Int?, reason: String?) -> Unit)? = null
    /***展示关闭***/
    private var showClose = false

    /**
     * Defaults to showing a close button, filling the parent's width while wrapping its height.
     */
    constructor(context: Context) : super(context) {
        showClose = true
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }


    /**
     * Attaches only when the context is an Activity, because setDislikeCallback is given the
     * context as an Activity. Choosing the option whose text equals 不感兴趣 hides the whole
     * adContainer; other choices, cancel and show do nothing.
     */
    private fun bindDislikeCallback(context: Context?, ad: TTNativeExpressAd?) {
        if (ad != null && context != null && context is Activity) {
            ad.setDislikeCallback(context, object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    if (value == "不感兴趣") {
                        adContainer.visibility = View.GONE
                    }
                }

                override fun onCancel() {}
                override fun onShow() {}
            })
        }
    }

    /**
     * Position within a sub-ad group. Only the continuation built in showAds advances it, and
     * bindAd does not reset it.
     */
    private var currentIndex = 0

    /**
     * Tries sub-ads one at a time. Each ad except the last is loaded with a continuation that
     * advances currentIndex and recurses, and the last gets null so that its failure falls back to
     * its own image. With three sub-ads, a failure at index 0 moves to 1, a failure there moves to
     * 2, and a failure at 2 shows ad 2's image banner if it has one.
     */
    private fun showAds(ad: List<AdData>?) {
        ad ?: return
        if (ad.isEmpty()) return
        if (currentIndex == ad.size - 1) {
            loadAd(ad[currentIndex], null)
        } else {
            loadAd(ad[currentIndex]) {
                currentIndex++
                showAds(ad)
            }
        }
    }

    /**
     * Releases each SDK ad object in the GDT list and both Pangolin lists, then empties them, so a
     * repeated call has nothing left to destroy. It also runs FrameLayout's detach handling
     * directly.
     */
    fun destroyAds() {
        super.onDetachedFromWindow()
        gdtAds.forEach {
            it.destroy()
        }
        pangolinAds.forEach {
            it.destroy()
        }
        expressAds.forEach {
            it.destroy()
        }
        expressAds.clear()
        gdtAds.clear()
        pangolinAds.clear()
    }

    open fun createBannerView(ad: AdData): View {
        val view = LayoutInflater.from(context).inflate(R.layout.clad_mixed_banner_item, this, false)
        view.findViewById<AdImageWrapperView>(R.id.banner_ad_wrapper).bind(3, ad)
        val bannerImage = view.findViewById<ImageView>(R.id.banner_image)
        val builder = ImageRequestBuilder()
        builder.url(ad.getImage())
        builder.source(ImageSource.SOURCE)
        // The image is fetched with caching disabled, unlike the GDT image in inflateGdtView.
        builder.disableCache()
        builder.into(bannerImage)
        ImageCache.displayImage(view.context, builder.build());
        // Must run before addView below, so that the close check sees the cleared flag; only
        // CLOSABLE ads keep the close button.
        if (ad.getType() != AdType.Ad.CLOSABLE) {
            showClose = false
        }
        // A click reports both click and exposure against the container, then opens the ad.
        view.setOnClickListener {
            ad.reportClick(adContainer)
            ad.reportExposure(adContainer)
            ad.handleClick(adContainer)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Goes through the overridden addView, so the close button is laid over this banner if it
        // is the first child and showClose is still true.
        addView(view)
        return view
    }

    /**
     * Fallback for failed or non-SDK ads. An ad with no image yields a detached empty View, and
     * nothing is shown or chained. Otherwise the attempt is recorded as failed, and if a
     * continuation is pending it runs and nothing is drawn. Only without a continuation is a
     * CLAdData marked as a fail view and the image banner built. In a group, each non-last sub-ad
     * that reaches this point, SDK or not, hands over to the next one.
     */
    private fun createAdView(ad: AdData): View {
        if (ad.getImage().isNullOrEmpty()) return View(context)
        AdStateStore.AdStateTracker.recordResult(ad, false)

        if (fail != null) {
            fail?.invoke()
            return View(context)
        } else {
            if (ad is CLAdData) {
                ad.markView("current_fail_view")
            }
        }
        return createBannerView(ad)
    }

    /**
     * A group with sub-ads logs one request event and starts the waterfall. Any other ad is loaded
     * directly without setting a continuation, so with fail still null its failures fall back to
     * the ad's own image.
     */
    fun bindAd(ad: AdData?, adContainer: AdViewContainer, width: Int) {
        this.adWidth = width
        this.adContainer = adContainer
        if (ad is AdGroupData && !ad.subAds.isNullOrEmpty()) {
            AdEventLogger.logEvent(AdManager.config.context, "ads_sdk_event", "SDK广告请求_${ad.id}")
            showAds(ad.subAds)
        } else {
            if (ad is CLAdData) {
                // The request event is skipped for a CLAdData whose viewState is
                // current_default_view; other ad types log nothing here.
                if (ad.viewState != "current_default_view") {
                    AdEventLogger.logEvent(AdManager.config.context, "ads_sdk_event", "SDK广告请求_${ad.id}")
                }
            }
            // SDK pages are tagged so that the adapter rebuilds them rather than rebinding an image.
            if (ad is GDTAdData) {
                ad.markView("current_gdt_view")
                tag = "gdt"
                loadGdtAd(ad)
            } else if (ad is PangolinAdData) {
                ad.markView("current_pangolin_view")
                tag = "pangolin"
                AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner开始请求_${ad.id}")
                // A ";" in posId selects the multi-id path, which uses only the first id;
                // otherwise posId is looked up as a single id.
                if (ad.posId.contains(";")) {
                    loadPangolinSdkAd(ad)
                } else {
                    loadPangolinAd(ad)
                }
            } else if (ad != null) {
                // Plain ads bypass createAdView, so they are neither recorded as failed nor
                // checked against a continuation.
                createBannerView(ad)
            }
        }
    }

    /**
     * Places an AdCloseView at the top end with 5dp margins. Tapping it hides adContainer rather
     * than only this view.
     */
    private fun showClose() {
        val view = AdCloseView(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = DensityUtils.dp2px(5f)
        layoutParams.topMargin = DensityUtils.dp2px(5f)
        layoutParams.gravity = Gravity.END
        view.layoutParams = layoutParams
        view.setResultClose {
            adContainer.visibility = View.GONE
        }
        // Runs the addView override with childCount already 2, so no second close button is added.
        addView(view)
    }

    /**
     * Only the first child can get a close button; a fallback banner added after other content
     * never gets one.
     */
    override fun addView(child: View?) {
        super.addView(child)
        if (childCount == 1&&showClose) {
            showClose()
        }
    }


    /**
     * The continuation is stored before the load starts, because every SDK outcome arrives later
     * in a callback that may end in createAdView. Unlike bindAd, this sets no tag.
     */
    private fun loadAd(ad: AdData, fail: (() -> Unit)?) {
        this.fail = fail
        if (ad is GDTAdData) {
            ad.markView("current_gdt_view")
            loadGdtAd(ad)
        } else if (ad is PangolinAdData) {
            ad.markView("current_pangolin_view")
            AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner开始请求_${ad.id}")
            if (ad.posId.contains(";")) {
                loadPangolinSdkAd(ad)
            } else {
                loadPangolinAd(ad)
            }
        } else {
            createAdView(ad)
        }
    }


    /**
     * The loaded map is read with the first id only, so a posId of "a;b" shows the ad returned for
     * "a". A missing entry falls back at once.
     */
    private fun loadPangolinSdkAd(ad: PangolinAdData) {
        val ids = ad.posId.split(";")
        if (ids.isEmpty()) return
        AdStateStore.AdStateTracker.recordRequest(ad)
        PangolinRewardManager.loadSdkAd(
            context, ad, adWidth, adWidth * adContainer.scale,
            object : PangolinLoadCallback {
                override fun onAdsLoaded(expressAds: Map<String, TTNativeExpressAd>) {
                    val sdkAd = expressAds[ids[0]]
                    if (sdkAd != null) {
                        bindDislikeCallback(context, sdkAd)
                        sdkAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                            override fun onAdClicked(view: View?, type: Int) {
                                AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner点击_${ad.id}")
                                ad.reportPangolinClick(adContainer)
                            }

                            override fun onAdShow(view: View?, type: Int) {
                                AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner曝光_${ad.id}")
                                ad.reportPangolinExposure(adContainer)
                            }

                            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner请求失败code:${code}_${ad.id}")
                                // Render failures may arrive off the main thread, so in that case
                                // the fallback is posted to this view's handler before any views
                                // are touched.
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    createAdView(ad)
                                } else {
                                    handler.post {
                                        createAdView(ad)
                                    }
                                }
                            }

                            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                AdStateStore.AdStateTracker.recordResult(ad, true)
                                AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner数据返回_${ad.id}")
                                // Cleared before adding, so the rendered Pangolin view gets no
                                // custom close button, and the flag stays off for later children
                                // too.
                                showClose = false
                                addView(view)
                            }

                        })
                        sdkAd.render()
                        // Stored after render starts so that destroyAds releases it.
                        pangolinAds.add(sdkAd)
                    } else {
                        createAdView(ad)
                    }
                }
            })
    }

    /**
     * 加载穿山甲样式的模板广告
     */
    private fun loadPangolinAd(ad: PangolinAdData) {
        AdStateStore.AdStateTracker.recordRequest(ad)
        PangolinRewardManager.loadAd(
            context,
            ad,
            adWidth,
            adWidth * adContainer.scale,
            object : PangolinLoadCallback {
                override fun onAdsLoaded(data: Map<String, TTNativeExpressAd>) {
                    // If the context's Activity is already destroyed when the data arrives,
                    // nothing is shown, and neither the fallback nor the continuation runs.
                    if (!ActivityUtils.isDestroyed(context)) {
                        data[ad.posId]?.let {
                            expressAds.add(it)
                            bindDislikeCallback(context, it)
                            it.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                                override fun onAdClicked(view: View?, type: Int) {
                                    AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner点击_${ad.id}")
                                    ad.reportPangolinClick(adContainer)
                                }

                                override fun onAdShow(view: View?, type: Int) {
                                    AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner曝光_${ad.id}")
                                    ad.reportPangolinExposure(adContainer)
                                }

                                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                                    AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner请求失败code:${code}_${ad.id}")
                                    // Unlike the multi-id path, this fallback runs on whichever
                                    // thread delivers the callback.
                                    createAdView(ad)
                                }

                                override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                    AdStateStore.AdStateTracker.recordResult(ad, true)
                                    AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "头条banner数据返回_${ad.id}")

                                    // A null view, or a size of 0 in either dimension, falls back
                                    // even though success was already recorded above.
                                    if (view == null || width <= 0 || height <= 0) {
                                        createAdView(ad)
                                    } else {
                                        showClose = false
                                        addView(view)
                                    }
                                }

                            })
                            it.render()
                        } ?: createAdView(ad)
                    }
                }
            })
    }


    /**
     * 广点通广告
     */
    private fun loadGdtAd(ad: GDTAdData) {
        val startTime = System.currentTimeMillis()
        AdStateStore.AdStateTracker.recordRequest(ad)
        // Requests a single ad through loadData(1). An empty result falls back directly; a no-ad
        // error falls back too, posted to the main thread when it arrives on another one.
        NativeUnifiedAD(context, ad.posId, object : NativeADUnifiedListener {
            override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
                if (!ads.isNullOrEmpty()) {
                    addGdtAd(ad, ads[0], startTime)
                } else {
                    createAdView(ad)
                }
            }

            override fun onNoAD(error: AdError?) {
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    handler.post {
                        createAdView(ad)
                    }
                } else {
                    createAdView(ad)
                }
            }
        }).loadData(1)
    }

    /**
     * Returns the left-image, right-text layout filled with title, description and image, or null
     * when the pattern type gives no usable URL. Pattern 3 reads the first entry of imgList, 1 and
     * 4 read imgUrl, and others give none. A pattern-3 ad with an empty imgList therefore gives
     * null, and the caller falls back.
     */
    private fun inflateGdtView(ad: GDTAdData, gdt: NativeUnifiedADData, parent: FrameLayout, startTime: Long): View? {
        val adUrl: String?
        val res: View?
        // 按广告素材样式取图片地址
        when (gdt.adPatternType) {
            3 -> {
                adUrl = gdt.imgList.getOrNull(0)
            }
            1 -> {
                adUrl = gdt.imgUrl
            }
            4 -> {
                adUrl = gdt.imgUrl
            }
            else -> {
                adUrl = null
            }
        }
        if (adUrl?.isNotBlank() == true) {
            res = LayoutInflater.from(parent.context).inflate(R.layout.clad_mixed_banner_left_image_right_text, parent, false)
            res.findViewById<TextView>(R.id.clad_gdt_ad_title).text = gdt.title
            res.findViewById<TextView>(R.id.clad_gdt_ad_content).text = gdt.desc
            val builder = ImageRequestBuilder()
            builder.url(adUrl)
            builder.into(res.findViewById<ImageView>(R.id.clad_gdt_ad_image))
            ImageCache.displayImage(parent.context, builder.build())
        } else {
            res = null
        }
        return res
    }

    /**
     * Wraps the inflated view in a NativeAdContainer, because bindAdToView takes that container,
     * with the inflated view as the only clickable view. Success is recorded only once a view
     * exists; otherwise the fallback runs.
     */
    private fun addGdtAd(ad: GDTAdData, gdt: NativeUnifiedADData, startTime: Long) {
        val parent = NativeAdContainer(context)
        val res = inflateGdtView(ad, gdt, parent, startTime)
        if (res == null) {
            createAdView(ad)
        } else {
            AdStateStore.AdStateTracker.recordResult(ad, true)
            // Detaches the view from any earlier parent, since adding a view that still has a
            // parent throws IllegalStateException.
            res.parent?.run {
                this as ViewGroup
                removeView(res)
            }
            parent.addView(res)
            gdt.bindAdToView(context, parent, null, listOf(res))
            // Error and status callbacks are ignored; only exposure and click are logged and
            // reported against adContainer.
            gdt.setNativeAdEventListener(object : NativeADEventListener {
                override fun onADExposed() {
                    AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "广点通曝光_${ad.id}")
                    ad.reportGdtExposure(adContainer)
                }

                override fun onADError(error: AdError?) {
                }

                override fun onADStatusChanged() {
                }

                override fun onADClicked() {
                    AdEventLogger.logEvent(AdManager.config.context, "bu_banner_ads", "广点通点击_${ad.id}")
                    ad.reportGdtClick(adContainer)
                }

            })
            // Kept for destroyAds. The container is added last, so the close check applies to it
            // when it is the first child.
            gdtAds.add(gdt)
            addView(parent)
        }
    }

}
