/*
 * Final class that can't be instantiated; its nested Builder only takes a context.
 */
package com.dratetia.libraries.clui.tips;

import android.content.Context;

/**
 * Tips for one context.
 */
public final class TipBuilder {

    private TipBuilder() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }
    }
}
