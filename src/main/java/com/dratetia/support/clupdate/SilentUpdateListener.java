/*
 * Subclasses implement all three methods, and UpdateManager.update picks one of them. The message
 * may be null when the failure carries none.
 */
package com.dratetia.support.clupdate;

/** The answer of an update check, on the main thread: exactly one of the three. */
public abstract class SilentUpdateListener {
    public abstract void onUpdateAvailable(UpdateData updateData);

    public abstract void onError(String message, Throwable throwable);

    public abstract void onNoUpdate();
}
