package com.tormeren.gameshell.model;

/**
 * Holds one private key string, openInstallKey, with a getter and no setter.
 */
public class PaInfo {
    private String openInstallKey;

    public String getOpenInstallKey() {
        return openInstallKey;
    }
}
