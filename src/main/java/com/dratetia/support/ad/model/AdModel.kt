package com.dratetia.support.ad.model

/** The ad server's answer for an ad URL opened in the browser: where its download is. */
class AdModel(val downloadUrl: String? = null)
