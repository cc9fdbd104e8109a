/*
 * Runs two login flows and reports each through LoginCallback. The Alipay flow checks that Alipay
 * can be opened, starts an OAuth task, and sends a signed request with a timestamp in seconds to
 * the game backend; backend code 0 yields the auth code. The platform flow asks the CLShare SDK
 * for an auth code and exchanges it with LoginApi. On backend code 1 it reports the login and
 * yields an sso_auth string. Each step is also logged as an event through PrefsUtil.
 */
package com.tormeren.gameshell.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.sdk.app.OpenAuthTask;
import com.tormeren.gameshell.AppConfig;
import com.tormeren.gameshell.api.GameShellApi;
import com.tormeren.gameshell.api.LoginApi;
import com.tormeren.gameshell.common.PrefsUtil;
import com.tormeren.gameshell.model.ResultModel;
import com.tormeren.gameshell.model.UserModel;
import com.dratetia.clshare.api.CLShare;
import com.dratetia.clshare.api.CLShareListener;
import com.dratetia.support.clutils.utils.ActivityUtils;
import com.dratetia.support.clutils.utils.DeviceUtils;
import com.dratetia.support.network.ApiFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import thirdparty.sdk.report.user.login.LoginReporter;

public class ThirdPartyLogin {
    /**
     * 支付宝授权登录
     */
    public static void loginWithAlipay(Activity activity, LoginCallback callback) {
        // Fails fast with an install prompt instead of launching an auth task that cannot
        // complete.
        if (!isAlipayAvailable(activity)) {
            callback.onError("请至应用市场安装支付宝");
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id="
                + AppConfig.INSTANCE.getAlipayAppId() + "&scope=auth_user&state=" + "init");// 支付宝的
        String appId = DeviceUtils.getAppId(activity);
        // Only used to check that the context is still alive when the auth result arrives.
        WeakReference<Context> contextRef = new WeakReference<>(activity); // 支付宝的
        new OpenAuthTask(activity).execute(appId, OpenAuthTask.BizType.AccountAuth, params, (resultStatus, memo, result) -> {
            // A null result map means there is no auth data at all, and it is reported before the
            // status code is looked at.
            if (result == null) {
                callback.onError("授权异常，请重试");
                return;
            }

            Context context = contextRef.get(); // 支付宝的
            String authCode = (String) result.get("auth_code"); // 支付宝的

            if (context != null && authCode != null && !authCode.isEmpty()) {
                // Seconds, not milliseconds: 12345 ms becomes 12 by integer division. The same
                // value goes into the signature and into the request, so the two must match.
                long timestamp = System.currentTimeMillis() / 1000;
                ParamsBuilder paramsBuilder = new ParamsBuilder(activity);
                paramsBuilder.setTimestamp(timestamp);
                paramsBuilder.put("auth_code", authCode);
                // The sign covers the timestamp and the auth_code set on the builder; the request
                // sends the package name, the timestamp and that sign.
                String sign = paramsBuilder.buildSign();
                ApiFactory.create(GameShellApi.class).alipayOauth(activity.getPackageName(), timestamp, sign).enqueue(new Callback<ResultModel>() {
                    @Override
                    public void onFailure(Call<ResultModel> call, Throwable t) {
                        callback.onError("网络异常请稍后再试");
                    }

                    @Override
                    public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                        ResultModel resultModel = response.body();
                        // A null body, as on an HTTP error status, is routed to onFailure and
                        // reported as a network error.
                        if (resultModel == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 0 means success here, and the caller receives the Alipay auth code
                        // rather than a session string.
                        if (resultModel.getCode() == 0) {
                            callback.onSuccess(authCode);
                        } else {
                            callback.onError(response.body().getMsg());
                        }
                    }
                });
            } else {
                // Statuses 5000 and 4001 each map to their own message. Every other status, and a
                // missing auth code or a collected context, gives the generic failure.
                String status = resultStatus == 5000 ? "请勿连续发起授权，稍后再试" :
                        resultStatus == 4001 ? "当前未安装支付宝" : "授权失败";
                callback.onError(status);
            }
        }, true);
    }


    /**
     * 判断支付宝是否可用
     */
    public static boolean isAlipayAvailable(Context context) {
        Uri alipayUri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, alipayUri);
        // The alipays scheme resolving to an activity is enough; otherwise the method falls back
        // to checking that the package is installed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return true;
        } else return AppUtils.INSTANCE.isAppInstalled(context, "com.eg.android.AlipayGphone");
    }


    /**
     * 平台第三方登录
     */
    public static void loginWithPlatform(Activity activity, @NonNull LoginCallback callback){
        PrefsUtil.onEvent(activity, "bwz_login_action", "用户发起登录");
        CLShare.getIns().doAuth(activity, 4, new CLShareListener() {
            @Override
            public void onComplete(@Nullable Bundle bundle) {
                // Without a code in the bundle the flow ends with an authorization failure and
                // makes no network request.
                if (bundle != null && bundle.get("code") != null) {

                    PrefsUtil.onEvent(activity, "bwz_login_action", "向平台发起登录");

                    String code = bundle.get("code").toString();
                    String appId = "YOUR_APP_ID";
                    ApiFactory.create(LoginApi.class).login(code, appId).enqueue(new Callback<UserModel>() {
                        @Override
                        public void onFailure(Call<UserModel> call, Throwable t) {
                            // A destroyed activity ends the flow silently, with no callback and no
                            // event.
                            if (ActivityUtils.isDestroyed(activity)) {
                                return;
                            }
                            PrefsUtil.onEvent(activity, "bwz_login_action", "平台登录失败");
                            callback.onError("网络异常，请重新尝试");
                        }

                        @Override
                        public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                            // A destroyed activity also ends without any callback; an empty body
                            // (an HTTP error status) is a failure.
                            if (ActivityUtils.isDestroyed(activity)) {
                                return;
                            }
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // This API treats code 1 as success, unlike the Alipay endpoint's 0.
                            if (response.body().getCode() == 1) {

                                PrefsUtil.onEvent(activity, "bwz_login_action", "平台登录成功");

                                // Reporting failures are printed and swallowed so they cannot
                                // block the success callback.
                                try {
                                    LoginReporter.onLogin(activity, response.body().getData().getUid(), null, null, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The caller gets a string of the form sso_auth=<value>, where the
                                // value comes from ApiFactory.getSsoAuth().
                                callback.onSuccess("sso_auth=" + ApiFactory.getSsoAuth());
                            } else {

                                PrefsUtil.onEvent(activity, "bwz_login_action", "平台登录失败");
                                PrefsUtil.onEvent(activity, "bwz_login_action", "平台登录失败_" +response.body().getMsg());
                                // The backend message is both shown as a toast and passed to
                                // onError.
                                Toast.makeText(activity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                callback.onError(response.body().getMsg());
                            }
                        }
                    });
                } else {
                    callback.onError("授权失败，请重新尝试");
                }

            }

            @Override
            public void onCancel() {

                PrefsUtil.onEvent(activity, "bwz_login_action", "微信登录取消");

                // Cancellation is reported as an error, so callers have no separate cancel path.
                callback.onError("取消授权");
            }

            @Override
            public void onError(int code, String msg) {
                PrefsUtil.onEvent(activity, "bwz_login_action", "errorCode:" + code + "errString:" + msg);

                callback.onError(msg);
            }
        });
    }



    /**
     * onSuccess receives the Alipay auth code from loginWithAlipay and an sso_auth string from
     * loginWithPlatform; onError receives a user-facing message.
     */
    public interface LoginCallback{
        void onSuccess(String ssoParams);

        void onError(String errMsg);
    }
}
