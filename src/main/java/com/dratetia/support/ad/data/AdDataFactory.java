/*
 * Contract for SDK ad makers; AdConverter asks each one in turn until one returns an ad.
 */
package com.dratetia.support.ad.data;

import androidx.annotation.WorkerThread;

import com.dratetia.support.ad.model.AdInfo;

/**
 * Makes the ad of an SDK placement from the server's ad info; null when the info is not its SDK's
 * or its SDK gives no ad. Factories are handed to {@link com.dratetia.support.ad.AdManager#init}.
 */
public interface AdDataFactory {

    /**
     * Marked to run on a worker thread, not the main thread.
     */
    @WorkerThread
    AdData loadAd(String id, AdInfo adInfo);
}
