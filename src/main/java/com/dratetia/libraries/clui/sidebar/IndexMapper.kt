/*
 * A Kotlin fun interface, so a lambda can be passed wherever a mapper is needed.
 */
package com.dratetia.libraries.clui.sidebar

/**
 * Maps a side bar letter to the list position of its first item, or -1 when it has none.
 */
fun interface IndexMapper {
    fun indexOf(letter: Char): Int
}
