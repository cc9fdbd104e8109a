/*
 * Wires app startup and foreground handling around SkinSdk. initApp registers an activity
 * lifecycle tracker, builds the SDK config from AppConfig, ChannelConfig and the id providers, and
 * passes in a ForegroundAdListener. Each time the SDK reports the app in the foreground, and only
 * after privacy agreement, that listener starts config collection, event registration and ad
 * preloading, schedules a delayed device report on the main handler, and may launch
 * SplashAdActivity. The background callback cancels the pending report and stores a timestamp,
 * which the next foreground call checks against a 15 second window. Separately, the tracker shows
 * RewardTipView when a fixed set of ad activities resumes.
 */
package com.tormeren.gameshell

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.apwzhuan.wzhzszp.R
import com.tormeren.gameshell.activity.LauncherActivity
import com.tormeren.gameshell.activity.SplashAdActivity
import com.tormeren.gameshell.api.GameShellApi
import com.tormeren.gameshell.model.ResultModel
import com.tormeren.gameshell.config.ChannelConfig
import com.tormeren.gameshell.config.RemoteConfig
import com.tormeren.gameshell.event.AppEventSubscriber
import com.tormeren.gameshell.task.ForegroundTask
import com.tormeren.gameshell.utils.AdPreloader
import com.tormeren.gameshell.utils.AppLogger
import com.tormeren.gameshell.utils.AppScope
import com.tormeren.gameshell.utils.DeviceIdProvider
import com.tormeren.gameshell.utils.EventRegistry
import com.tormeren.gameshell.utils.ParamsBuilder
import com.tormeren.gameshell.utils.SndIdProvider
import com.tormeren.gameshell.utils.StartupConfigSource
import com.tormeren.gameshell.utils.StartupCoordinator
import com.tormeren.gameshell.utils.TddIdProvider
import com.tormeren.gameshell.utils.BitwiseBase64Kt
import com.tormeren.gameshell.utils.splash.SplashAdGate
import com.tormeren.gameshell.widget.RewardTipView
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.dratetia.support.ad.business.utils.AdBusinessHelper
import com.dratetia.support.clutils.utils.ActivityUtils
import com.dratetia.support.clutils.utils.DeviceUtils
import com.dratetia.support.network.ApiFactory
import com.dratetia.support.privacy.PrivacyHelper
import com.kwad.sdk.api.proxy.app.AdWebViewActivity
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity
import com.kwad.sdk.api.proxy.app.KSRewardLandScapeVideoActivity
import com.kwad.sdk.api.proxy.app.KsFullScreenLandScapeVideoActivity
import com.kwad.sdk.api.proxy.app.KsFullScreenVideoActivity
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity
import com.lcdaskd.app.launcher.BaseDaActivity
import com.lcdaskd.skin.SkinSdk
import com.lcdaskd.skin.listener.AppStateListener
import com.lcdaskd.skin.prefs.SkinPrefs
import com.qq.e.ads.ADActivity
import com.qq.e.ads.LandscapeADActivity
import com.qq.e.ads.PortraitADActivity
import com.qq.e.ads.RewardvideoLandscapeADActivity
import com.qq.e.ads.RewardvideoPortraitADActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder

object SometimeHelper {

    /**
     * The foreground and background callbacks share this main-thread handler, so onAppBackground
     * can remove the same Runnable that onAppForeground posted.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Sends the wake-up report with the collected device parameters.
    private fun reportLaunch(ts: Long, params: String) {
        AppLogger.log("FFKK唤醒上报")
        // Only a failure is logged.
        ApiFactory.create(GameShellApi::class.java).tick(
            CustomApplication.app.packageName, ts,
            params,
        ).enqueue(object : Callback<ResultModel> {
            // Retrofit calls onResponse for any HTTP reply, error statuses included, and this code
            // ignores it; only transport-level failures reach onFailure.
            override fun onResponse(call: Call<ResultModel>, response: Response<ResultModel>) {}
            override fun onFailure(call: Call<ResultModel>, t: Throwable) {
                AppLogger.log("FFKK唤醒上报失败 $t")
            }
        })
    }

    /**
     * Delay in milliseconds before the device report, read from remote config on every access. A
     * missing or blank value gives 6000. A value such as "abc" makes toLong throw, which is caught
     * and also gives 6000. A value of "3000" gives 3000.
     */
    private val updateDelay: Long get() {
        return try {
            RemoteConfig.getString("fk_data_update_delay")
                ?.takeIf { it.isNotBlank() }
                ?.toLong()
                ?: 6000L
        } catch (e: Throwable) {
            6000L
        }
    }

    /**
     * ts is in seconds, so 12,345 ms becomes 12. The same ts goes into the params through
     * setTimestamp and also to reportLaunch, so the two always match.
     */
    private fun triggerDeviceReport() {
        val ts = System.currentTimeMillis() / 1000
        val params = ParamsBuilder(CustomApplication.app).apply {
            setTimestamp(ts)
            put("tddid", TddIdProvider.getTddId())
            put("sndid", SndIdProvider.getSndId())
            put("smsid", DeviceIdProvider.getSmsId())
            // Any throw while reading or encoding the device identifier is swallowed: oiid is left
            // out and the report still carries the other ids. If encode returns null, oiid is put
            // with an empty value.
            try {
                val imei = DeviceUtils.getImei(CustomApplication.app)
                val encoded = BitwiseBase64Kt.encode(imei)
                put("oiid", URLEncoder.encode(encoded ?: "", "UTF-8"))
            } catch (e: Throwable) { }
        }.build()
        reportLaunch(ts, params)
    }

    /**
     * Each call registers a new tracker. Calling it again, on its own or through initApp, makes
     * RewardTipView.show run once per registration on each matching resume.
     */
    fun registerLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    /**
     * The tracker is registered first, then the config is built, and it reaches SkinSdk.init
     * through also, so every setter has run before init receives the config.
     */
    fun initApp(application: Application) {
        registerLifecycle(application)

        SkinSdk.Config().apply {
            setDebug(AppConfig.debug)
            setApiHost(AppConfig.host)
            setLogEnabled(AppConfig.logEnabled)
            setAdHost(AppConfig.host)
            setConfigHost(AppConfig.host)
            setReportHost(AppConfig.host)
            setUserAgreementUrl(AppConfig.userAgreementUrl)

            // Ads are marked closed whenever ChannelConfig.isAdOpen returns false for the current
            // channel.
            setAdClosed(!ChannelConfig.isAdOpen(CustomApplication.channel))
            setAppKey(CustomApplication.appKey)
            setStatAppKey(CustomApplication.appKey)
            // These providers are lambdas, so their bodies run each time the SDK invokes them, not
            // once during init.
            setConfigValueProvider { StartupConfigSource.configValue() }
            setDeviceIdProvider { DeviceIdProvider.getDeviceId() }
            setSndIdProvider { SndIdProvider.getCachedSndId() }
            setTddIdProvider { TddIdProvider.getTddId() }

            setAppCode("ptezcxnsandroid")
            setIconRes(R.mipmap.ic_launcher)
            setLauncherActivities(listOf(LauncherActivity::class.java.name))
            setAppStateListener(ForegroundAdListener())
        }.also { SkinSdk.init(application, it) }
    }

    /**
     * Re-applies only the AppConfig-based debug, log, host and agreement settings to the config
     * SkinSdk already holds; app key, ad flag and providers are untouched. If getConfig returns
     * null, as before init, the safe calls make every line do nothing.
     */
    fun refreshSkinConfig() {
        SkinSdk.getConfig()?.setDebug(AppConfig.debug)
        SkinSdk.getConfig()?.setApiHost(AppConfig.host)
        SkinSdk.getConfig()?.setLogEnabled(AppConfig.logEnabled)
        SkinSdk.getConfig()?.setAdHost(AppConfig.host)
        SkinSdk.getConfig()?.setConfigHost(AppConfig.host)
        SkinSdk.getConfig()?.setReportHost(AppConfig.host)
        SkinSdk.getConfig()?.setUserAgreementUrl(AppConfig.userAgreementUrl)
    }

    /**
     * Built in initApp and given to SkinSdk, which calls onAppForeground and onAppBackground. Each
     * instance keeps its own deviceReport Runnable, so removeCallbacks cancels the same object
     * that postDelayed queued.
     */
    class ForegroundAdListener : AppStateListener {
        /**
         * One subscriber per listener. The isRegistered check keeps repeated foreground calls from
         * registering it twice, which EventBus rejects with an exception.
         */
        private val eventSubscriber = AppEventSubscriber()
        private val deviceReport = Runnable { fetchTddIdAndReport() }

        override fun onAppForeground(activity: Activity?) {
            // Without privacy agreement nothing below runs: no config load, no device report and
            // no splash.
            if (!PrivacyHelper.isAgreed(CustomApplication.app)) return

            StartupCoordinator.onForeground()

            // The collector ends with the flow's one value. On an error, catch emits null, which
            // the blank check ignores.
            GlobalScope.launch {
                StartupConfigSource.configFlow()
                    .catch { emit(null) }
                    .collect { configValue ->
                        if (!configValue.isNullOrBlank()) {
                            AppScope.onConfigReceived()
                        }
                    }
            }

            EventRegistry.register()
            if (!EventBus.getDefault().isRegistered(eventSubscriber)) {
                EventBus.getDefault().register(eventSubscriber)
            }
            AdPreloader.preload(activity)
            // updateDelay / 1000 is integer division, so 6500 ms is logged as 6s.
            AppLogger.log("FFKK回到前台准备在${updateDelay / 1000}s后开始初始化")
            // Dropped again when the app goes to the background, so each stay in the foreground
            // sends one device report at most.
            mainHandler.postDelayed(deviceReport, updateDelay)
            ForegroundTask.execute()
            AdBusinessHelper.onAppForeground()
            // Activities in this list get no splash. The list includes SplashAdActivity itself, so
            // returning to a splash does not stack another one on top.
            if (activity is SplashAdActivity
                || activity is BaseDaActivity
                || activity is Stub_Activity
                || activity is Stub_SingleTask_Activity
                || activity is Stub_SingleTask_Activity_T
                || activity is Stub_Standard_Activity
                || activity is Stub_Standard_Activity_T
                || activity is Stub_Standard_Landscape_Activity
                || activity is Stub_Standard_Portrait_Activity
                || activity is ADActivity
                || activity is PortraitADActivity
                || activity is LandscapeADActivity
                || activity is RewardvideoPortraitADActivity
                || activity is RewardvideoLandscapeADActivity
                || activity is AdWebViewActivity
                || activity is KsFullScreenVideoActivity
                || activity is KsFullScreenLandScapeVideoActivity
                || activity is KsRewardVideoActivity
                || activity is KSRewardLandScapeVideoActivity
                || activity is FeedDownloadActivity) {
                // 不显示开屏的页面
            } else {
                // Skips the splash when the app was in the background for 15 seconds or less. A
                // background at 100,000 ms and a return at 112,000 ms give a gap of 12,000, so it
                // returns; a return at 120,000 ms passes on to the next check.
                if ((System.currentTimeMillis() - SkinPrefs.getBackgroundTime()) <= 15 * 1000) {
                    return
                }
                if (ActivityUtils.isFinishing(activity)) {
                    return
                }
                if (!SplashAdGate.shouldShow()) {
                    return
                }
                // activity is nullable, so a null activity starts nothing. The intent has no flags
                // and uses the foreground activity as its context.
                activity?.startActivity(Intent(activity, SplashAdActivity::class.java))
            }
        }

        /**
         * Not gated by privacy. Removing deviceReport means that leaving within updateDelay of
         * returning sends no report. The saved time feeds the 15 second splash check.
         */
        override fun onAppBackground() {
            mainHandler.removeCallbacks(deviceReport)
            SkinPrefs.saveBackgroundTime(System.currentTimeMillis())
        }

        /**
         * The report is built only when TddIdProvider.fetch invokes its callback, so getTddId in
         * triggerDeviceReport is read after the fetch, not when the Runnable fires.
         */
        private fun fetchTddIdAndReport() {
            TddIdProvider.fetch { triggerDeviceReport() }
        }
    }

    /**
     * Only onActivityResumed does any work; every other callback is empty.
     */
    private class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}

        /**
         * Matches on exact class names, unlike the is checks in ForegroundAdListener, so
         * subclasses of these activities get no tip. This set also differs from the splash
         * exclusion list, since ADActivity, LandscapeADActivity and AdWebViewActivity are absent.
         * Each name appears in only one block, so show runs at most once per resume.
         */
        override fun onActivityResumed(activity: Activity) {
            if (activity.javaClass.name == Stub_Activity::class.java.name
                || activity.javaClass.name == Stub_SingleTask_Activity::class.java.name
                || activity.javaClass.name == Stub_SingleTask_Activity_T::class.java.name
                || activity.javaClass.name == Stub_Standard_Activity::class.java.name
                || activity.javaClass.name == Stub_Standard_Activity_T::class.java.name
                || activity.javaClass.name == Stub_Standard_Landscape_Activity::class.java.name
                || activity.javaClass.name == Stub_Standard_Portrait_Activity::class.java.name
            ) {
                RewardTipView.show(activity)
            }

            if (activity.javaClass.name == RewardvideoPortraitADActivity::class.java.name
                || activity.javaClass.name == RewardvideoLandscapeADActivity::class.java.name
                || activity.javaClass.name == PortraitADActivity::class.java.name
            ) {
                RewardTipView.show(activity)
            }

            if (activity.javaClass.name == KsFullScreenVideoActivity::class.java.name
                || activity.javaClass.name == KsFullScreenLandScapeVideoActivity::class.java.name
                || activity.javaClass.name == FeedDownloadActivity::class.java.name
                || activity.javaClass.name == KsRewardVideoActivity::class.java.name
                || activity.javaClass.name == KSRewardLandScapeVideoActivity::class.java.name
            ) {
                RewardTipView.show(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
