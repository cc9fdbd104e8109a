/*
 * Ads are open unless ad_closed_channels lists the channel exactly. For example, "a,b" closes
 * channel "b", and a missing value opens every channel.
 */
package com.tormeren.gameshell.config

/** Per-channel switches. The remote value ad_closed_channels lists (comma-separated) the channels without ads. */
object ChannelConfig {

    fun isAdOpen(channel: String): Boolean =
        RemoteConfig.getString("ad_closed_channels")?.split(",")?.contains(channel) != true
}
