package com.tormeren.gameshell.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.apwzhuan.wzhzszp.R;

/** The splash shown on a return to the app: it closes after its time, back to the screen below. */
public class SplashAdActivity extends AppCompatActivity {

    static final long SPLASH_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_splash);
        handler.postDelayed(this::finish, SPLASH_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
