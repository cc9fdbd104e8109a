package com.dratetia.support.ad.utils

/** Fills the macros of tracking URLs: __TS__ is the time in milliseconds. */
object AdUrlResolver {

    private const val TS = "__TS__"

    fun needsResolve(url: String): Boolean = url.contains(TS)

    fun resolve(url: String): String = url.replace(TS, System.currentTimeMillis().toString())
}
