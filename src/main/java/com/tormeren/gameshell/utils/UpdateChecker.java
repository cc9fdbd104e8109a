/*
 * Asks the update manager for updates keyed by the device UUID and shows a single update dialog
 * when one is available. UpdateCallback routes results back to showUpdateDialog. The static
 * updating flag stops a second dialog from opening, and once it is set only setUpdating clears it.
 */
package com.tormeren.gameshell.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tormeren.gameshell.widget.dialog.UpdateAppDialog;
import com.dratetia.support.clupdate.UpdateData;
import com.dratetia.support.clupdate.UpdateManager;
import com.dratetia.support.clutils.utils.DeviceUuidFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * 版本更新检查工具
 */
public final class UpdateChecker {

    public static final UpdateChecker INSTANCE = new UpdateChecker();

    /**
     * 是否已弹出更新提示
     */
    private static boolean updating = false;

    private UpdateChecker() {
    }

    /**
     * 检查更新
     *
     * @param activity 当前activity环境
     */
    public final void checkForUpdate(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String udid = DeviceUuidFactory.getIns(activity).getDeviceUuid().toString();
        UpdateManager.update(activity, udid, new UpdateCallback(activity));
    }

    public final boolean isUpdating() {
        return updating;
    }

    public final void setUpdating(boolean updating) {
        UpdateChecker.updating = updating;
    }

    public final void showUpdateDialog(UpdateData updateResponse, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(updateResponse, "updateResponse");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A second update result that arrives while the flag is set is dropped without showing
        // anything.
        if (!updating) {
            updating = true;
            boolean force = updateResponse.forceUpdate;
            String link = updateResponse.releaseLink;
            // A null release link or prompt text throws NullPointerException here; newVersion is
            // passed on without any check.
            Intrinsics.checkNotNullExpressionValue(link, "updateResponse.releaseLink");
            String content = updateResponse.promptContent;
            Intrinsics.checkNotNullExpressionValue(content, "updateResponse.promptContent");
            // The force flag goes to the dialog together with the link, the prompt text, the
            // version and the tag "update".
            UpdateAppDialog dialog = UpdateAppDialog.Companion.newInstance(force, link, content, updateResponse.newVersion, "update");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
            dialog.showDialog(fragmentManager);
        }
    }
}
