package com.dratetia.libraries.clui.tips;

import android.content.Context;

/**
 * Tips for one context.
 */
public final class TipBuilder {

    private TipBuilder() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
