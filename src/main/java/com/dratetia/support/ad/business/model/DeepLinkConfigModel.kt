package com.dratetia.support.ad.business.model

/** The deep-link config the app keeps: deepLinkControl "1" turns deep-link handling of reward videos on. */
class DeepLinkConfigModel(val deepLinkControl: String? = null)
