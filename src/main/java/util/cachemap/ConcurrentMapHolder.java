package util.cachemap;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentMapHolder {
    public final ConcurrentHashMap cache;

    public ConcurrentMapHolder() {
        // Capacity 60 only presizes the table; it caps nothing.
        this.cache = new ConcurrentHashMap(60);
    }
}
