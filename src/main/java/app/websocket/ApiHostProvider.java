/*
 * Lazily builds one shared AppServices over a MultiTypeHandler that wraps the "api_host" MMKV
 * store. Double-checked locking on the volatile field makes concurrent first callers get the same
 * instance.
 */
package app.websocket;

import com.tencent.mmkv.MMKV;

import app.core.MultiTypeHandler;
import app.messages.AppServices;

public final class ApiHostProvider {
    public static volatile AppServices instance;

    public static AppServices getInstance() {
        if (instance == null) {
            synchronized (ApiHostProvider.class) {
                if (instance == null) {
                    instance = new AppServices(new MultiTypeHandler(MMKV.mmkvWithID("api_host")));
                }
            }
        }
        return instance;
    }
}
