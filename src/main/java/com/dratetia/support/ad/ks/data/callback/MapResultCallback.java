/*
 * Callback receiving results as a map from string keys to T values.
 */
package com.dratetia.support.ad.ks.data.callback;

import java.util.Map;

public interface MapResultCallback<T> {
    void onResult(Map<String, ? extends T> result);
}
