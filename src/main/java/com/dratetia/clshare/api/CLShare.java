/*
 * Wraps the WeChat open SDK for two actions, launching a mini program and signing in, and routes
 * the sign-in answer back to its caller. Every call builds and registers a new IWXAPI from the
 * manifest app id. A launch reports to its listener at once. doAuth instead parks its listener in
 * the singleton until onAuthResp takes and clears it, so only one sign-in can wait at a time and a
 * second doAuth replaces the first one's listener.
 */
package com.dratetia.clshare.api;

import android.app.Activity;
import android.os.Bundle;

import com.dratetia.support.clutils.utils.DeviceUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The maker's share and sign-in library over the WeChat open SDK. The WeChat app id is the manifest's
 * meta-data WX_APP_ID. WeChat's answer to a sign-in arrives at the app's WXEntryActivity, which hands it
 * to {@link #onAuthResp}; a request that can't be sent is told to the listener as an error.
 */
public final class CLShare {

    private static final CLShare INSTANCE = new CLShare();
    /**
     * Listener of the pending sign-in; set only after sendReq succeeds and cleared by the first
     * answer that arrives.
     */
    private CLShareListener authListener;

    private CLShare() {
    }

    public static CLShare getIns() {
        return INSTANCE;
    }

    public static IWXAPI wxApi(Activity activity) {
        String appId = DeviceUtils.getMetaData(activity, "WX_APP_ID", "");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        return api;
    }

    /** Opens the WeChat mini program userName at path; type 0 release, 1 test, 2 preview. */
    public void doOpenWeChatProgram(Activity activity, String userName, String path, int type, CLShareListener listener) {
        IWXAPI api = wxApi(activity);
        // Checked before any request is built, so a missing WeChat gives code -1 and the method
        // returns without calling the listener again.
        if (!api.isWXAppInstalled()) {
            listener.onError(-1, "WeChat is not installed");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = type;
        // True means the request was handed to WeChat; the launch path waits for no answer, so
        // onComplete fires here with null data, while -2 reports a request that couldn't be sent.
        if (api.sendReq(req)) {
            listener.onComplete(null);
        } else {
            listener.onError(-2, "request not sent");
        }
    }

    /** Signs in through WeChat: the code comes to WXEntryActivity. */
    public void doAuth(Activity activity, int platform, CLShareListener listener) {
        IWXAPI api = wxApi(activity);
        if (!api.isWXAppInstalled()) {
            listener.onError(-1, "WeChat is not installed");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The platform number rides in the request's state field; onAuthResp doesn't read it back.
        req.state = String.valueOf(platform);
        if (api.sendReq(req)) {
            // Stored only after a successful send; a failed send reports -2 at once and leaves any
            // earlier pending listener in place.
            authListener = listener;
        } else {
            listener.onError(-2, "request not sent");
        }
    }

    /** WeChat's answer to doAuth: the code on success, else a cancel or an error. */
    public void onAuthResp(BaseResp resp) {
        // Taken and cleared before dispatch, so a repeated or late answer finds null and is
        // dropped.
        CLShareListener listener = authListener;
        authListener = null;
        // No sign-in is pending, as with a mini program launch answer that WXEntryActivity also
        // forwards here: there is nothing to tell.
        if (listener == null) {
            return;
        }
        // Success needs both ERR_OK and a SendAuth.Resp; an OK answer of another type falls
        // through to onError with the OK code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            Bundle bundle = new Bundle();
            // The sign-in code reaches the listener as the bundle's "code" entry.
            bundle.putString("code", ((SendAuth.Resp) resp).code);
            listener.onComplete(bundle);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError(resp.errCode, resp.errStr);
        }
    }
}
