/*
 * Method annotation kept at run time, so its cache mode and validity can be read from the method
 * by reflection.
 */
package com.dratetia.support.network.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/** How long an answer of a request may be reused: validityTime in timeUnit; value is the cache mode. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CachePolicy {
    int value();

    TimeUnit timeUnit();

    /**
     * Counted in timeUnit, e.g. 5 with MINUTES means five minutes.
     */
    long validityTime();
}
