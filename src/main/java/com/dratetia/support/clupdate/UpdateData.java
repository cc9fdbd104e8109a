/*
 * Gson fills these public fields by name from the answer's data object. Fields missing from the
 * answer keep their defaults.
 */
package com.dratetia.support.clupdate;

/** The newest version that the update server offers. */
public class UpdateData {
    public boolean forceUpdate;
    public String releaseLink;
    public String promptContent;
    public String newVersion;
    public int versionCode;
}
