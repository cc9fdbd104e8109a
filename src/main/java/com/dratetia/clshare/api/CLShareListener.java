/*
 * Outcome callback of a CLShare request; onComplete's bundle is null after a mini program launch.
 */
package com.dratetia.clshare.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface CLShareListener {
    void onComplete(@Nullable Bundle data);

    void onCancel();

    void onError(int code, String msg);
}
