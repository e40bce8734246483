/*
 * Keeps one shared cache object per config kind in a static map keyed by name. Construction seeds
 * all five keys. Each static getter returns the stored object, or creates and stores one on its
 * first call, so the getters work whether or not getInstance has run. The map is static, so every
 * caller shares the same caches.
 */
package app.cache;

import io.garvotix.exchange.core.configcache.AssetCache;
import io.garvotix.exchange.core.configcache.AssetConfigCache;
import io.garvotix.exchange.core.configcache.ConfigCache;
import io.garvotix.exchange.core.configcache.MarginAssetCache;
import io.garvotix.exchange.core.configcache.RateCache;

import java.util.HashMap;

public final class ConfigCacheRegistry
{
    /**
     * Set on the first getInstance call. The null check is repeated inside the class lock, so two
     * threads that both pass the first check build only one instance.
     */
    public static ConfigCacheRegistry instance;

    public static final HashMap caches = new HashMap<>();

    private ConfigCacheRegistry()
    {
        // putIfAbsent keeps any cache a getter created before the registry was built. Construction
        // runs inside the same class lock the static synchronized getters use.
        caches.putIfAbsent("FuturesProductCache", new ConfigCache());
        // The key "ProductCache_2" holds the AssetConfigCache that getProductCache returns, so
        // both must use the same key.
        caches.putIfAbsent("ProductCache_2", new AssetConfigCache());
        caches.putIfAbsent("AssetCache", new AssetCache());
        caches.putIfAbsent("RateCache", new RateCache());
        caches.putIfAbsent("MarginAssetCache", new MarginAssetCache());
    }

    public static ConfigCacheRegistry getInstance()
    {
        if(instance == null)
        {
            synchronized(ConfigCacheRegistry.class)
            {
                if(instance == null)
                {
                    instance = new ConfigCacheRegistry();
                }
            }
        }

        return instance;
    }

    /**
     * static synchronized locks the class, so the check and the put happen as one step and two
     * callers cannot store two different caches under one key.
     */
    public static synchronized ConfigCache getFuturesProductCache()
    {
        if(caches.containsKey("FuturesProductCache"))
        {
            return (ConfigCache)caches.get("FuturesProductCache");
        }
        else
        {
            ConfigCache cache = new ConfigCache();
            caches.put("FuturesProductCache", cache);
            return cache;
        }
    }

    public static synchronized AssetConfigCache getProductCache()
    {
        if(caches.containsKey("ProductCache_2"))
        {
            return (AssetConfigCache)caches.get("ProductCache_2");
        }
        else
        {
            AssetConfigCache cache = new AssetConfigCache();
            caches.put("ProductCache_2", cache);
            return cache;
        }
    }

    public static synchronized AssetCache getAssetCache()
    {
        if(caches.containsKey("AssetCache"))
        {
            return (AssetCache)caches.get("AssetCache");
        }
        else
        {
            AssetCache cache = new AssetCache();
            caches.put("AssetCache", cache);
            return cache;
        }
    }

    public static synchronized RateCache getRateCache()
    {
        if(caches.containsKey("RateCache"))
        {
            return (RateCache)caches.get("RateCache");
        }
        else
        {
            RateCache cache = new RateCache();
            caches.put("RateCache", cache);
            return cache;
        }
    }

    public static synchronized MarginAssetCache getMarginAssetCache()
    {
        if(caches.containsKey("MarginAssetCache"))
        {
            return (MarginAssetCache)caches.get("MarginAssetCache");
        }
        else
        {
            MarginAssetCache cache = new MarginAssetCache();
            caches.put("MarginAssetCache", cache);
            return cache;
        }
    }
}
