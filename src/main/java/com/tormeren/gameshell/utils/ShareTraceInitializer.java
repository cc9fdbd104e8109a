/*
 * Fetches install parameters through the ShareTrace SDK, initialising the SDK on demand with a key
 * obtained from the backend. requestInstallParams arms a five-second timeout on the shared
 * main-thread handler, then calls ensureInitialized; once the SDK is ready it asks for the install
 * trace. Every outcome (parameters found, none, an SDK error, an initialisation failure or the
 * timeout) invokes the caller's callback, with null for anything but non-blank parameters. It then
 * clears the callback reference so later outcomes find it null. The static initialized flag skips
 * the backend request once the SDK has been set up.
 */
package com.tormeren.gameshell.utils;

import android.os.Handler;
import android.os.Looper;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.tormeren.gameshell.AppConfig;
import com.tormeren.gameshell.CustomApplication;
import com.tormeren.gameshell.api.GameShellApi;
import com.tormeren.gameshell.model.ApiResponse;
import com.tormeren.gameshell.model.PaInfo;
import com.dratetia.support.network.ApiFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ShareTrace 初始化
 */
public final class ShareTraceInitializer {
    public static final ShareTraceInitializer INSTANCE = new ShareTraceInitializer();
    /**
     * Single handler bound to the main looper; it holds the timeout runnable and is cleared
     * completely whenever a request finishes.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    private ShareTraceInitializer() {
    }

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    public static final void setInitialized(boolean initialized) {
        ShareTraceInitializer.initialized = initialized;
    }

    /**
     * Timeout path: reports null to a callback that is still pending, then clears the reference so
     * a later SDK result does not call it again.
     */
    private static final void invokeAndClear(Ref.ObjectRef ref) {
        Intrinsics.checkNotNullParameter(ref, "$callInvoke");
        Function1 callback = (Function1) ref.element;
        if (callback != null) {
            callback.invoke(null);
        }
        ref.element = null;
    }

    /**
     * Bridge for calling ensureInitialized with the callback argument omitted: when bit 1 of mask
     * is set the callback is replaced by null, so initialisation runs without notification.
     */
    public static void ensureInitialized$default(ShareTraceInitializer shareTraceInitializer, Function1 callback, int mask, Object obj) {
        shareTraceInitializer.ensureInitialized((mask & 1) != 0 ? null : callback);
    }

    public final void requestInstallParams(Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Mutable holder shared by the timeout runnable and the SDK listeners; whichever outcome
        // runs first invokes the callback and sets the element to null.
        Ref.ObjectRef<Function1<? super String, Unit>> callbackRef = new Ref.ObjectRef<>();
        callbackRef.element = callback;

        // 超时未取到安装参数时回调 null
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(() -> invokeAndClear(callbackRef), 5000);

        ensureInitialized(ready -> {
            if (ready) {
                ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
                    @Override
                    public void onInstall(final AppData appData) {

                        String paramsData = appData == null ? null : appData.paramsData;

                        // Blank or absent parameter data is reported as null, the same as no data.
                        if (paramsData != null && !StringsKt.isBlank(paramsData)) {
                            Function1<? super String, Unit> invoke = callbackRef.element;
                            if (invoke != null) {
                                invoke.invoke(paramsData);
                            }
                        } else {
                            Function1<? super String, Unit> invoke = callbackRef.element;
                            if (invoke != null) {
                                invoke.invoke(null);
                            }
                        }

                        // Cancels the pending timeout so it does not also report null after the
                        // real result.
                        ShareTraceInitializer.getMainHandler().removeCallbacksAndMessages(null);
                        callbackRef.element = null;
                    }

                    @Override
                    public void onError(int code, String message) {
                        Function1<? super String, Unit> invoke = callbackRef.element;
                        if (invoke != null) {
                            invoke.invoke(null);
                        }

                        ShareTraceInitializer.getMainHandler().removeCallbacksAndMessages(null);
                        callbackRef.element = null;
                    }
                });
            } else {
                Function1<? super String, Unit> invoke = callbackRef.element;
                if (invoke != null) {
                    invoke.invoke(null);
                }

                ShareTraceInitializer.getMainHandler().removeCallbacksAndMessages(null);
                callbackRef.element = null;
            }
            return Unit.INSTANCE;
        });
    }

    public final void ensureInitialized(Function1<? super Boolean, Unit> callback) {
        // After a successful setup the callback gets true immediately, with no network request.
        if (initialized) {
            if (callback != null) {
                callback.invoke(true);
            }
            return;
        }

        // Until setup succeeds, each call sends its own request for the key; calls made while one
        // is in flight each send another.
        ApiFactory.create(GameShellApi.class).getPaInfo(AppConfig.INSTANCE.getAppKey()).enqueue(new Callback<ApiResponse<PaInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<PaInfo>> call, Response<ApiResponse<PaInfo>> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse<PaInfo> body = response.body();
                String openInstallKey = null;
                PaInfo paInfo = body == null ? null : body.data;
                if (paInfo != null) {
                    openInstallKey = paInfo.getOpenInstallKey();
                }
                // Only a non-blank key initialises the SDK and sets the flag. A missing body,
                // missing data or blank key reports false and leaves the flag unset, so the next
                // call retries.
                if (openInstallKey != null && !StringsKt.isBlank(openInstallKey)) {
                    ShareTrace.init(CustomApplication.Companion.getInstance(),
                            openInstallKey);
                    setInitialized(true);
                    if (callback != null) {
                        callback.invoke(true);
                    }
                    return;
                }
                if (callback != null) {
                    callback.invoke(false);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PaInfo>> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A network failure also reports false without changing the flag.
                if (callback != null) {
                    callback.invoke(false);
                }
            }
        });
    }
}
