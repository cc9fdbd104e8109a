/*
 * Reads the key's value from the shared remote config instance on every call; a null value comes
 * back as an empty string, so callers never receive null.
 */
package cn.eclicks.adstatistic.config.mapping;

import com.dratetia.support.config.RemoteConfig;

/** Maps an ad key of the app to its ad id, as the remote config sets it; "" when it maps to no ad. */
public final class AdIdMapper {

    private AdIdMapper() {
    }

    public static String getAdId(String key) {
        String id = RemoteConfig.getInstance().getString(key);
        return id == null ? "" : id;
    }
}
