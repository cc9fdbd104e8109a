/*
 * Shows the privacy dialog until the user agrees, then opens AppActivity. Once the agreement is
 * stored, later starts skip the dialog and go straight to the home screen.
 */
package com.tormeren.gameshell.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.apwzhuan.wzhzszp.R;
import com.dratetia.support.privacy.PrivacyHelper;
import com.lcdaskd.app.launcher.BaseDaActivity;
import com.tormeren.gameshell.AppConfig;

/** The launcher: asks the privacy agreement once, then opens the home screen. Declining closes the app. */
public class LauncherActivity extends BaseDaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrivacyHelper remembers the agreement across starts, so the dialog appears only until
        // the user agrees once.
        if (PrivacyHelper.isAgreed(this)) {
            openHome();
            return;
        }
        // The dialog cannot be cancelled, so only a button closes it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_privacy_title)
                .setMessage(getString(R.string.app_privacy_message, AppConfig.INSTANCE.getUserAgreementUrl()))
                .setCancelable(false)
                .setPositiveButton(R.string.clp_agree, (dialog, which) -> {
                    // The agreement is stored before leaving, so the next start takes the early
                    // path.
                    PrivacyHelper.setAgreed(this, true);
                    openHome();
                })
                .setNegativeButton(R.string.clp_disagree, (dialog, which) -> finish())
                .show();
    }

    private void openHome() {
        startActivity(new Intent(this, AppActivity.class));
        // Finishing the launcher means a back press on the home screen does not return to it.
        finish();
    }
}
