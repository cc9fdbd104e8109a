/*
 * Base for the SDK ad renderers. Subclasses pick ads with canHandle, supply a layout and bind into
 * it. They record status and interaction type through the two setters, and reset clears both
 * values.
 */
package com.dratetia.support.ad.view.render

import android.view.View
import com.dratetia.support.ad.data.AdData
import com.dratetia.support.ad.view.AdViewContainer

/**
 * Draws one kind of SDK ad into a container's layout. onLoadCallback hears when the ad failed (the
 * container then loads something else), onShowCallback when the renderer shows an ad itself.
 * status is the renderer's state (the SDK's codes); interactionType what a click does (4 download,
 * 3 web page, as the renderers map the SDK's types).
 */
abstract class AdRenderer {

    abstract val layoutResId: Int

    var onLoadCallback: (() -> Unit)? = null
    var onShowCallback: (() -> Unit)? = null
    var status = 0
        private set
    var interactionType = 0
        private set

    abstract fun canHandle(adData: AdData): Boolean

    abstract fun onBindView(container: AdViewContainer, rootView: View, adData: AdData)

    /**
     * Zeroes both values. An override that does not call super keeps them.
     */
    open fun reset() {
        status = 0
        interactionType = 0
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setInteractionType(interactionType: Int) {
        this.interactionType = interactionType
    }

    /**
     * Labels the interaction type. The value 0 after reset, and any code other than 3 or 4, gets
     * the last label.
     */
    fun typeName(): String = when (interactionType) {
        4 -> "下载"
        3 -> "落地页"
        else -> "未知"
    }
}
