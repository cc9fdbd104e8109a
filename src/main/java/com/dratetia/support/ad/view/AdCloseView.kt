/*
 * A text view showing a centered × sign. A click runs the action given by setResultClose. Until an
 * action is set, clicks do nothing, and a later call replaces the earlier action.
 */
package com.dratetia.support.ad.view

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The close button of an ad: a click runs the close action. */
class AdCloseView(context: Context) : AppCompatTextView(context) {

    private var resultClose: (() -> Unit)? = null

    init {
        text = "×"
        gravity = Gravity.CENTER
        setOnClickListener { resultClose?.invoke() }
    }

    fun setResultClose(resultClose: () -> Unit) {
        this.resultClose = resultClose
    }
}
