/*
 * A Kotlin zero-argument function that creates a new Handler on the main looper, used as the lazy
 * initializer for the loading view's delayed handler.
 */
package com.dratetia.libraries.clui.tips;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;
import android.os.Looper;

final class MainHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    MainHandlerProvider() {
        // super(0) sets the lambda arity to zero, matching Function0.
        super(0);
    }

}
