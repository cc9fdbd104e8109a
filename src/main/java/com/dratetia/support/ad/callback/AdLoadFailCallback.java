/*
 * Lets a container react when its zones' SDK ads fail to load.
 */
package com.dratetia.support.ad.callback;

/**
 * A container that can load something else when the SDK ads of the given zones failed.
 */
public interface AdLoadFailCallback {

    void onLoadFailed(String[] adIds, String adIdsStr, Throwable exception);
}
