/*
 * Holds an eagerly built singleton and a static, shared slot for an install-referrer client.
 */
package app.analytics;

public final class CacheHolder {
    public static final CacheHolder instance;

    static {
        instance = new CacheHolder();
    }

    private CacheHolder() {
    }

    public static install.referrer.InstallReferrerClient cache;
}
