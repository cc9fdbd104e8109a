/*
 * cache tells the loader whether earlier answers may be reused.
 */
package com.dratetia.support.ad.load

/** How zones are loaded: Default may answer from the answers held for the same zones. */
enum class AdLoadMode(val cache: Boolean) {
    Default(true)
}
