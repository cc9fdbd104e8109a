/*
 * Receives the touched letter with its slot index and y, plus show and hide calls.
 */
package com.dratetia.libraries.clui.sidebar

/**
 * Shows the letter under the finger while the side bar is touched.
 */
interface SideBarIndicator {
    fun setIndicatorVisible(visible: Boolean)

    fun updateIndicator(letter: Char, index: Int, y: Float)
}
