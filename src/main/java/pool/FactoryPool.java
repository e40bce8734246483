/*
 * Wraps a synchronized pool so acquire never returns null: when the pool is empty, the factory
 * builds a new object. Release runs the resetter before handing the object back. Poolable objects
 * have their inPool flag set false on acquire and true on release.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final ObjectFactory factory;
    public final Resetter resetter;
    public final Pools.Pool pool;

    public FactoryPool(Pools.SynchronizedPool pool, ObjectFactory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public Object acquire() {
        Object instance = this.pool.acquire();
        if (instance == null) {
            instance = this.factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                instance.getClass().toString();
            }
        }
        // Objects handed out are marked as no longer being in the pool
        if (instance instanceof Poolable) {
            ((Poolable) instance).getPoolState().inPool = false;
        }
        return instance;
    }

    @Override
    public boolean release(Object instance) {
        if (instance instanceof Poolable) {
            ((Poolable) instance).getPoolState().inPool = true;
        }
        // Resetting before release means the next acquire gets an object already cleared by the
        // resetter.
        this.resetter.reset(instance);
        // Returns the wrapped pool's answer, which is false when that pool is full.
        return this.pool.release(instance);
    }
}
