/*
 * Class with no state or behaviour; its public int constructor ignores the argument and delegates
 * to the private one.
 */
package io.garvotix.exchange.core.configcache;

public final class EmptyConfigCacheB {
    public EmptyConfigCacheB(int i) {
        this();
    }

    private EmptyConfigCacheB() {
    }

}
