/*
 * Singleton holder for a static, untyped HashMap named cacheMap; the class has no behaviour and
 * cannot be created from outside.
 */
package io.garvotix.exchange.core.configcache;

import java.util.HashMap;

public final class ConfigCacheRegistry {
    public static final ConfigCacheRegistry INSTANCE = new ConfigCacheRegistry();
    public static final HashMap cacheMap = new HashMap<>();

    private ConfigCacheRegistry() {
    }

}
