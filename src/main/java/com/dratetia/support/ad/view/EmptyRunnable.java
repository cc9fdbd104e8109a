/*
 * Runnable whose run method has an empty body and has no effect.
 */
package com.dratetia.support.ad.view;

public final class EmptyRunnable implements Runnable {

    @Override
    public void run() {
    }
}
