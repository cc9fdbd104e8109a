// Stand-in for the Alipay SDK's OAuth task (not served by any registry): a sign-in service is not rebuilt.
// It answers the auth callback on the main thread; it grants nothing by itself: without a code that a test
// sets in authCode, the answer is "not authorised" (status 4001, no auth_code).
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {

    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

    /** The code the next authorisation hands back; only a test sets it. */
    public static String authCode;

    public enum BizType {
        AccountAuth
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle result);
    }

    public OpenAuthTask(Activity activity) {
    }

    /**
     * Here scheme, bizType, params and isShowLoading are ignored; the Alipay SDK sends params to
     * Alipay for the sign-in.
     */
    public void execute(String scheme, BizType bizType, Map<String, String> params, Callback callback, boolean isShowLoading) {
        String code = authCode;
        Bundle result = new Bundle();
        if (code != null) {
            result.putString("auth_code", code);
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onResult(code != null ? OK : NOT_INSTALLED, code != null ? "" : "not authorised", result));
    }
}
