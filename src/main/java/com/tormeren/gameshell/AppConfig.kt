package com.tormeren.gameshell

import android.content.pm.ApplicationInfo
import com.apwzhuan.wzhzszp.R
import com.dratetia.support.network.ApiFactory

object AppConfig {

    /**
     * The maker's host is not in the code: the app's server is the one on this machine (the stub server,
     * `java stubserver.StubServer 8080`), or the one that ApiFactory's host property names.
     */
    private const val HOST = "http://localhost:8080/"

    val debug: Boolean get() = (CustomApplication.app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    val logEnabled: Boolean get() = debug
    val host: String get() = ApiFactory.host(HOST)
    val userAgreementUrl: String get() = host + "agreement.html"
    /** The web game the home screen shows. */
    val gameUrl: String get() = host + "game/index.html"

    val appId: String get() = CustomApplication.app.packageName
    val appName: String get() = CustomApplication.app.getString(R.string.app_name)
    val appKey: String get() = CustomApplication.app.packageName
    /** The maker's Alipay app id is not in the code. */
    val alipayAppId: String = ""
}
