/*
 * Lets callers ask any ad-capable view which ad it currently shows.
 */
package com.dratetia.support.ad.display;

import com.dratetia.support.ad.data.AdData;

/** A view that may display ads: the ad it shows now. */
public interface AdDisplay {

    AdData getCurrentAd();
}
