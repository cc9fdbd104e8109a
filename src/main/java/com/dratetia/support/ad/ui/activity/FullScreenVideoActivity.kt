package com.dratetia.support.ad.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.dratetia.support.ad.business.utils.VideoAdRegistry
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.view.AdCloseView
import com.dratetia.support.ad.view.EmptyAdView

/**
 * Plays the video of one of the ad server's own ads full screen (its ad and listener are held by
 * [VideoAdRegistry] under the key). The listener hears the show, the click (which opens the ad),
 * the end of the video (onVideoComplete), the skip, an error, and at the close onSuccess then onClose. A
 * reward video (type 1) can be closed once it has played; a full-screen one (type 2) at any time,
 * which skips it.
 */
class FullScreenVideoActivity : Activity() {

    private var ad: CLAdData? = null
    private var completed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = intent.getIntExtra(KEY, 0)
        val ad = VideoAdRegistry.INSTANCE.getAd(key)
        if (ad == null || ad.videoUrl.isNullOrBlank()) {
            finish()
            return
        }
        this.ad = ad
        val listener = VideoAdRegistry.INSTANCE.getListener(ad)
        val container = EmptyAdView(this)
        val root = FrameLayout(this)
        val video = VideoView(this)
        val close = AdCloseView(this)
        root.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        setContentView(root)
        close.visibility = if (intent.getIntExtra(TYPE, 1) == 1) ViewGroup.GONE else ViewGroup.VISIBLE
        close.setResultClose {
            if (!completed) listener?.onSkippedVideo()
            finish()
        }
        video.setOnPreparedListener {
            ad.onShow(container)
            listener?.onShow()
        }
        video.setOnCompletionListener {
            completed = true
            close.visibility = ViewGroup.VISIBLE
            listener?.onVideoComplete()
        }
        video.setOnErrorListener { _, _, _ ->
            listener?.onError()
            finish()
            true
        }
        video.setOnClickListener {
            ad.reportClick(container)
            ad.handleClick(container)
            listener?.onClick()
        }
        video.setVideoPath(ad.videoUrl)
        video.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        val ad = ad ?: return
        val listener = VideoAdRegistry.INSTANCE.getListener(ad)
        listener?.onSuccess()
        listener?.onClose(ad)
        VideoAdRegistry.INSTANCE.unregister(ad)
        VideoAdRegistry.INSTANCE.removeAd(ad.hashCode())
    }

    companion object {
        private const val KEY = "clad_video_key"
        private const val TYPE = "clad_video_type"

        fun start(activity: Activity, ad: CLAdData, key: Int, type: Int) {
            activity.startActivity(
                Intent(activity, FullScreenVideoActivity::class.java).putExtra(KEY, key).putExtra(TYPE, type)
            )
        }
    }
}
