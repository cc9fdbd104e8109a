package com.dratetia.support.ad.thirdparty

/** The form of an SDK ad. */
enum class AdFormType { INFO, FULL, SPLASH, REWARD }
