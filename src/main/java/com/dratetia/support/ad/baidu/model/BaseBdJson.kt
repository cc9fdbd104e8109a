/*
 * Response envelope holding a status code, a message and bidding details; all are nullable.
 */
package com.dratetia.support.ad.baidu.model

data class BaseBdJson(
    val code: Int?,
    val data: BiddingDetailInfo?,
    val msg: String?
)
