/*
 * Decides by package prefix; for example, "com.qq.e.x" gives true and "com.qq.ex" gives false.
 */
package com.dratetia.support.ad.gdt.util

/** Whether an ad's app package is the GDT SDK's own (its download helper), not an app to open. */
object AdPackageChecker {
    @JvmStatic
    fun isGdtPackage(packageName: String): Boolean = packageName.startsWith("com.qq.e.")
}
