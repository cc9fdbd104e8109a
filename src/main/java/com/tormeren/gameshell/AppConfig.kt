/*
 * Gives the app's settings, mostly read anew at each access from the running application and
 * ApiFactory. The urls are built on the current host.
 */
package com.tormeren.gameshell

import android.content.pm.ApplicationInfo
import com.apwzhuan.wzhzszp.R
import com.dratetia.support.network.ApiFactory

object AppConfig {

    /**
     * The app's server: the one on this machine (`java stubserver.StubServer 8080`), unless ApiFactory's host
     * property names another.
     */
    private const val HOST = "http://localhost:8080/"

    /**
     * True when the manifest makes the build debuggable. Reading it needs CustomApplication.app,
     * which is set in onCreate.
     */
    val debug: Boolean get() = (CustomApplication.app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    val logEnabled: Boolean get() = debug
    val host: String get() = ApiFactory.host(HOST)
    val userAgreementUrl: String get() = host + "agreement.html"
    /** The web game the home screen shows. */
    val gameUrl: String get() = host + "game/index.html"

    val appId: String get() = CustomApplication.app.packageName
    val appName: String get() = CustomApplication.app.getString(R.string.app_name)
    /**
     * Both appKey and appId are the package name.
     */
    val appKey: String get() = CustomApplication.app.packageName
    /** The Alipay app id of the sign-in; none is set. */
    val alipayAppId: String = ""
}
