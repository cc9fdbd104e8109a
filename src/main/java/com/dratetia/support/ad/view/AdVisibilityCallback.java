/*
 * Told when an ad view becomes visible or invisible.
 */
package com.dratetia.support.ad.view;

public interface AdVisibilityCallback {

    void onVisible();

    void onInvisible();
}
