/*
 * Records one login at a time in the login_report preferences; each call overwrites the stored uid
 * and time.
 */
package thirdparty.sdk.report.user.login;

import android.app.Activity;
import android.content.Context;

/** Keeps the last login of a user (id and time) in the app's preferences for the reports. */
public final class LoginReporter {

    private static final String PREFS = "login_report";

    private LoginReporter() {
    }

    public static void onLogin(Activity activity, String uid, String phone, String nick, String avatar) {
        // Only uid and the current time are stored; phone, nick and avatar are passed in but not
        // written. apply saves in the background and reports no failure.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("uid", uid)
                .putLong("time", System.currentTimeMillis())
                .apply();
    }
}
