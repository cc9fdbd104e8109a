/*
 * Gives tests a recorder for any listener interface: each proxy from of() appends the called
 * method's name to names and stores its arguments in args. Every proxy made by one AdEvents feeds
 * the same two collections. The static helpers read the CLAd log for an ad's outcome and run the
 * Robolectric main looper so that posted callbacks arrive.
 */
package com.dratetia.support.ad.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records the callbacks of any listener interface, in order (names), with the last arguments of each. */
public final class AdEvents {

    final List<String> names = new ArrayList<>();
    /**
     * Keyed by method name, so a later call with the same name overwrites the earlier arguments.
     */
    final Map<String, Object[]> args = new HashMap<>();

    <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                // Object methods are answered here and never recorded, so printing a proxy or
                // putting it into a set adds no callback name.
                return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? 0 : "events";
            }
            names.add(m.getName());
            args.put(m.getName(), a);
            // Callbacks that return boolean get false and all others get null, so listener methods
            // are expected to return void, boolean or an object.
            return m.getReturnType() == boolean.class ? false : null;
        }));
    }

    Object arg(String name) {
        // Needs a recorded call with at least one argument; a name that was never recorded gives a
        // NullPointerException.
        return args.get(name)[0];
    }

    /** The last result the ad state store recorded for the ad (its log line), or null. */
    static Boolean loaded(String id) {
        Boolean result = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CLAd")) {
            // The trailing space stops id 7 from matching lines of ad 70. The last matching line
            // wins, so "ad 7 loaded" followed by any other "ad 7 ..." line gives false.
            if (item.msg.startsWith("ad " + id + " ")) {
                result = item.msg.startsWith("ad " + id + " loaded");
            }
        }
        return result;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (an answer over HTTP or from a worker thread). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds. On timeout it returns quietly and the
        // caller's assertions report the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }
}
