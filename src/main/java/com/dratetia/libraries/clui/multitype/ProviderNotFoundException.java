/*
 * Unchecked exception whose message carries the simple name of the item class that lacks a
 * provider, so the failing type shows in the crash.
 */
package com.dratetia.libraries.clui.multitype;

import androidx.annotation.NonNull;

/**
 * Thrown in debug builds when an item's class has no registered provider.
 */
public class ProviderNotFoundException extends RuntimeException {

    public ProviderNotFoundException(@NonNull Class<?> clazz) {
        super("Do you have registered the provider for " + clazz.getSimpleName() + ".class in the adapter?");
    }
}
