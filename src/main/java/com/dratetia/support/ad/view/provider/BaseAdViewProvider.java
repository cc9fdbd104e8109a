/*
 * Abstract base for one ad provider. Subclasses state which ads they take, supply a layout, bind
 * and load into a container, and clean up on recycle. This class itself only holds the two
 * callbacks and two flags.
 */
package com.dratetia.support.ad.view.provider;

import com.dratetia.support.ad.data.AdData;
import com.dratetia.support.ad.view.AdViewContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows one kind of ad (a splash screen's, say) in a container: inflates its layout, loads the
 * ad, hands on whether it loaded or failed. An SDK ad reports its own show; an ad shown from its
 * image is no SDK ad.
 */
public abstract class BaseAdViewProvider {

    /**
     * Both actions stay null until they are set, so whoever calls them has to allow for null.
     */
    private Function0<Unit> onFailedAction;
    private Function0<Unit> onLoadedAction;
    /**
     * Starts as true; only setSdkAd changes it.
     */
    private boolean sdkAd = true;
    private boolean released;

    public abstract int getLayoutResId();

    public abstract boolean canHandle(AdData adData);

    public abstract void onBindView(AdViewContainer adViewContainer, AdData adData);

    public abstract void loadAd(AdViewContainer adViewContainer, AdData adData);

    public abstract void onViewRecycled(AdViewContainer adViewContainer, AdData adData);

    public Function0<Unit> getOnFailedAction() {
        return onFailedAction;
    }

    public void setOnFailedAction(Function0<Unit> onFailedAction) {
        this.onFailedAction = onFailedAction;
    }

    public Function0<Unit> getOnLoadedAction() {
        return onLoadedAction;
    }

    public void setOnLoadedAction(Function0<Unit> onLoadedAction) {
        this.onLoadedAction = onLoadedAction;
    }

    public boolean isSdkAd() {
        return sdkAd;
    }

    public void setSdkAd(boolean sdkAd) {
        this.sdkAd = sdkAd;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        // Only raises the flag, and nothing here lowers it again. Releasing the container or
        // stopping a load is left to subclasses.
        released = true;
    }
}
