package com.dratetia.support.ad.thirdparty

/** The SDK an ad comes from. */
enum class AdSourceType { KS }
