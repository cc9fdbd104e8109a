package com.dratetia.support.ad.model

/** Bidding extras of an SDK ad: the floor price. */
class ExtraInfo(var bidfloor: Double? = null)
