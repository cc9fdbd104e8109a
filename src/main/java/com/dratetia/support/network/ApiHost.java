/*
 * Annotation read at run time by ApiFactory.create; a test or pre URL left empty falls back to the
 * release one.
 */
package com.dratetia.support.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The hosts of a Retrofit interface, one per run mode; {@link ApiFactory} picks one. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiHost {
    String releaseUrl();

    String testUrl() default "";

    String preUrl() default "";
}
