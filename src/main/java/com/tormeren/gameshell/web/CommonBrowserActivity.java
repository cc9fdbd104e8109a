/*
 * Shows the in-app browser screen. It sets the toolbar layout with a back arrow and, on first
 * creation, puts a CommonBrowserFragment built from the launching intent's extras into
 * app_container.
 */
package com.tormeren.gameshell.web;

import android.os.Bundle;

import com.apwzhuan.wzhzszp.R;
import com.tormeren.gameshell.activity.BaseActivity;

/** The in-app browser: hosts a {@link CommonBrowserFragment} on the intent's extras (back presses: {@link BaseActivity}). */
public class CommonBrowserActivity extends BaseActivity {

    /** What the hosted page answers to the activity. */
    public interface WebCallback {
        /** Whether the page took the back press. */
        boolean onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_toolbar);
        getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // Only on first creation. After a recreation the fragment manager restores the fragment
        // itself, and adding another would stack two.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // An intent without extras gets an empty Bundle. commitNow attaches the fragment
            // before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_container, CommonBrowserFragment.newInstance(extras == null ? new Bundle() : extras))
                    .commitNow();
        }
    }
}
