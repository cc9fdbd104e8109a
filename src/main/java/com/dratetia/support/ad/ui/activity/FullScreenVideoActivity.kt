package com.dratetia.support.ad.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import com.dratetia.support.ad.business.utils.VideoAdRegistry
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.utils.AdLog
import com.dratetia.support.ad.view.AdInteractionListener

/**
 * Plays the ad server's own video ad full screen: the ad and its listener are held in
 * [VideoAdRegistry] under the key handed in. The video shown counts as the ad's show, played to the
 * end as the reward; a tap opens the ad, the close button ends it (a skip before the end), and
 * leaving releases the ad from the registry.
 */
class FullScreenVideoActivity : Activity() {

    private var key = 0
    private var ad: CLAdData? = null
    private var listener: AdInteractionListener? = null
    private var completed = false
    lateinit var videoView: VideoView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        key = intent.getIntExtra(EXTRA_KEY, 0)
        val ad = VideoAdRegistry.INSTANCE.getAd(key)
        if (ad == null || ad.videoUrl.isNullOrBlank()) {
            finish()
            return
        }
        this.ad = ad
        listener = VideoAdRegistry.INSTANCE.getListener(ad)
        videoView = VideoView(this)
        val close = TextView(this).apply {
            text = "×"
            textSize = 24f
            setOnClickListener { close() }
        }
        setContentView(FrameLayout(this).apply {
            addView(videoView, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
            addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        })
        videoView.setOnPreparedListener {
            videoView.start()
            ad.onShow(null)
            listener?.onShow()
        }
        videoView.setOnCompletionListener {
            completed = true
            listener?.onStart()
            listener?.onSuccess()
        }
        videoView.setOnErrorListener { _, _, _ ->
            listener?.onError()
            finish()
            true
        }
        videoView.setOnClickListener { open(ad) }
        videoView.setVideoURI(Uri.parse(ad.videoUrl))
    }

    private fun open(ad: CLAdData) {
        listener?.onClick()
        ad.reportClick(null)
        val url = ad.openUrl ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: RuntimeException) {
            AdLog.error("open $url", e)
        }
    }

    private fun close() {
        val ad = ad ?: return finish()
        if (!completed) {
            listener?.onSkippedVideo()
        }
        listener?.onClose(ad)
        finish()
    }

    override fun onBackPressed() {
        close()
    }

    override fun onDestroy() {
        super.onDestroy()
        ad?.let {
            VideoAdRegistry.INSTANCE.unregister(it)
            VideoAdRegistry.INSTANCE.removeAd(key)
        }
        listener = null
    }

    companion object {
        private const val EXTRA_KEY = "ad_key"

        /** Plays the ad registered under key; the activity answers to requestCode. */
        fun start(activity: Activity, ad: CLAdData, key: Int, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, FullScreenVideoActivity::class.java).putExtra(EXTRA_KEY, key), requestCode)
        }
    }
}
