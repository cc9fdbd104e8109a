/*
 * Gives static access to the strings of the support library's remote config, so callers need no
 * getInstance call.
 */
package com.tormeren.gameshell.config;

/** The app's remote settings: hands on to {@link com.dratetia.support.config.RemoteConfig}. */
public final class RemoteConfig {

    private RemoteConfig() {
    }

    public static String getString(String key) {
        return com.dratetia.support.config.RemoteConfig.getInstance().getString(key);
    }
}
