package com.tormeren.gameshell.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.apwzhuan.wzhzszp.R;
import com.dratetia.libraries.clui.toolbar.ClToolbar;

/** Base of the app's screens: the toolbar of the layout (id toolbar), if it has one. */
public class BaseActivity extends AppCompatActivity {

    public ClToolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }
}
