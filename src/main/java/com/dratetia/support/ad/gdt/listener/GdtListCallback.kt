/*
 * Called once per load, after every requested ad has answered.
 */
package com.dratetia.support.ad.gdt.listener

import com.dratetia.support.ad.gdt.data.GDTAdData

/** The ads of a reward load that loaded (none: an empty list). */
interface GdtListCallback {
    fun onResult(ads: List<GDTAdData>)
}
