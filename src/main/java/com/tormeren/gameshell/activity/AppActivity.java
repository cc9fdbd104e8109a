/*
 * Shows the web game in a browser fragment placed in app_container.
 */
package com.tormeren.gameshell.activity;

import android.os.Bundle;

import com.apwzhuan.wzhzszp.R;
import com.tormeren.gameshell.AppConfig;
import com.tormeren.gameshell.web.CommonBrowserFragment;

/** The home screen: the web game in the browser fragment. */
public class AppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_toolbar);
        // After a re-creation, the fragment manager restores the fragment itself, so adding it
        // again would stack a second browser.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("news_url", AppConfig.INSTANCE.getGameUrl());
            args.putInt("extra_type", 1);
            // commitNow adds the fragment at once, so BaseActivity.onBackPressed can already find
            // it in app_container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_container, CommonBrowserFragment.newInstance(args))
                    .commitNow();
        }
    }
}
