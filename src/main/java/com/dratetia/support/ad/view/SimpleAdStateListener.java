/*
 * Adds an empty onRenderSuccess hook for subclasses to override.
 */
package com.dratetia.support.ad.view;

/**
 * A state listener that also hears when an SDK ad has been drawn.
 */
public class SimpleAdStateListener extends AdListenerAdapter {

    public void onRenderSuccess() {
    }
}
