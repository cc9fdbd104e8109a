package com.dratetia.support.ad.adapter;

/** Observes an ad adapter's data. */
public interface AdapterObserver {
    void onChanged();
}
