/*
 * One static call does the whole check. It reads the installed version code, sends it with the
 * package name and udid as a GET query, and parses the answer off the main thread. It then posts
 * the outcome to the main looper.
 */
package com.dratetia.support.clupdate;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dratetia.support.network.ApiFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the update server for the newest version of the app ({"code":0,"data":{versionCode, newVersion,
 * forceUpdate, releaseLink, promptContent}}); a version code above the installed one is an update.
 */
public final class UpdateManager {

    static final String HOST = "https://update.example/";
    /**
     * OkHttp runs its callbacks on its own threads. This handler moves every listener call back to
     * the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager() {
    }

    public static void update(FragmentActivity activity, String udid, SilentUpdateListener listener) {
        long installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // This error is reported at once on the calling thread, and no request is sent.
            listener.onError("no package info", e);
            return;
        }
        HttpUrl url = HttpUrl.get(ApiFactory.host(HOST)).newBuilder("update/check")
                .addQueryParameter("package", activity.getPackageName())
                .addQueryParameter("versionCode", String.valueOf(installed))
                .addQueryParameter("udid", udid)
                .build();
        ApiFactory.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UpdateData data = null;
                // try-with-resources closes the response whether parsing succeeds or not.
                try (Response answer = response) {
                    JsonObject json = new Gson().fromJson(answer.body().string(), JsonObject.class);
                    // Only data is read. An empty body, which Gson parses to null, or a data field
                    // that is missing or not an object, leaves data null and ends as "no update".
                    if (json != null && json.has("data") && json.get("data").isJsonObject()) {
                        data = new Gson().fromJson(json.get("data"), UpdateData.class);
                    }
                } catch (RuntimeException e) {
                    mainHandler.post(() -> listener.onError("bad answer", e));
                    return;
                }
                // A final copy is needed because data is reassigned, and a lambda can only capture
                // effectively final variables.
                UpdateData update = data;
                mainHandler.post(() -> {
                    // The comparison is strictly greater, so a version code equal to the installed
                    // one is not an update.
                    if (update != null && update.versionCode > installed) {
                        listener.onUpdateAvailable(update);
                    } else {
                        listener.onNoUpdate();
                    }
                });
            }
        });
    }
}
