/*
 * Listener handed to the update manager: an available update is passed to UpdateChecker to show
 * its dialog, while errors and the no-update case are ignored.
 */
package com.tormeren.gameshell.utils;

import androidx.fragment.app.FragmentActivity;

import com.dratetia.support.clupdate.SilentUpdateListener;
import com.dratetia.support.clupdate.UpdateData;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCallback extends SilentUpdateListener {
    final FragmentActivity activity;

    UpdateCallback(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public void onUpdateAvailable(UpdateData updateResponse) {
        Intrinsics.checkNotNullParameter(updateResponse, "updateResponse");
        // UpdateChecker decides whether a dialog is already showing and drops repeats.
        UpdateChecker.INSTANCE.showUpdateDialog(updateResponse, this.activity);
    }

    @Override
    public void onError(String message, Throwable throwable) {
    }

    @Override
    public void onNoUpdate() {
    }
}
