package com.dratetia.support.ad.business.rewardvideo.model

/** What a reward loader found: whether the ad can be shown, and what it offers. */
class RewardResult<T>(val success: Boolean, val data: T? = null)
