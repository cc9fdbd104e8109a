/*
 * Bidding details: price, token, extb and two URL lists, with every field nullable.
 */
package com.dratetia.support.ad.baidu.model

data class BiddingDetailInfo(
    val price: Int?,
    val token: String?,
    val extb: String?,
    val lurl: List<String>?,
    val nurl: List<String>?,
)
