package pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * Wraps a backing pool so that acquire never runs dry: the factory creates objects on demand, and
 * the resetter runs on release.
 */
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
        // A null from the backing pool means it is empty, so the factory supplies a new object.
        Object obj = this.pool.acquire();
        if (obj == null) {
            obj = this.factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                obj.getClass().toString();
            }
        }
        // Objects handed out are marked as no longer being in the pool
        if (obj instanceof Poolable) {
            ((Poolable) obj).getPoolState().inPool = false;
        }
        return obj;
    }

    @Override
    public boolean release(Object obj) {
        if (obj instanceof Poolable) {
            ((Poolable) obj).getPoolState().inPool = true;
        }
        // The object is reset before it goes back, so no later acquire sees its old state.
        this.resetter.reset(obj);
        return this.pool.release(obj);
    }
}
