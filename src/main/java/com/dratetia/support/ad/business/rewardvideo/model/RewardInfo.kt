package com.dratetia.support.ad.business.rewardvideo.model

/** A loaded reward video: its network, the app it advertises and whether that app is installed. */
class RewardInfo(val source: String, val packageName: String?, val installed: Boolean)
