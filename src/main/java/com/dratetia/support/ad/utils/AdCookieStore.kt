package com.dratetia.support.ad.utils

import android.content.Context
import com.dratetia.support.ad.AdManager

/** The cookie the ad server hands out with its answers; it goes back with each zone request. */
object AdCookieStore {

    private const val PREFS = "clad_cookie"

    private fun prefs() = AdManager.config.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun save(cookie: String) {
        prefs().edit().putString("cookie", cookie).apply()
    }

    fun get(): String? = prefs().getString("cookie", null)
}
