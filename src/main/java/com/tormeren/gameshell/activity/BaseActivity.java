/*
 * Shared base of the screens. It finds the toolbar by id and sends each back press first to the
 * fragment in app_container.
 */
package com.tormeren.gameshell.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.apwzhuan.wzhzszp.R;
import com.dratetia.libraries.clui.toolbar.ClToolbar;
import com.tormeren.gameshell.web.CommonBrowserActivity;

/**
 * Base of the app's screens: the toolbar of the layout (id toolbar), if it has one; a back press goes first to
 * the page in app_container.
 */
public class BaseActivity extends AppCompatActivity {

    public ClToolbar getToolbar() {
        // Returns null when the layout has no view with id toolbar.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.app_container);
        // The press is consumed only when the fragment is a WebCallback and its onBackPressed
        // returns true. An empty container, any other fragment, or a false result gives the normal
        // back behavior.
        if (!(fragment instanceof CommonBrowserActivity.WebCallback) || !((CommonBrowserActivity.WebCallback) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
