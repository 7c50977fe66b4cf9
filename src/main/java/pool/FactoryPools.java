/*
 * Reuses objects through an androidx SimplePool and makes new ones with a Factory when the pool is
 * empty. acquire hands out a pooled or freshly made instance and marks Poolable ones as not
 * released. release marks them released, runs the Resetter, then offers the object back to the
 * pool. createPool builds a pool of the given size.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;

import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void resetForPool(@NonNull Object obj) {
        }
    };

    public interface Poolable {
        @NonNull
        StateVerifier.DefaultStateVerifier getPoolState();
    }

    public interface Resetter<T> {
        void resetForPool(@NonNull T t);
    }

    @NonNull
    public static <T> FactoryPool<T> createPool(int size, @NonNull Factory<T> objectFactory) {
        // No resetter runs on release here, so callers that need cleared objects must build a
        // FactoryPool with their own Resetter.
        return new FactoryPool(new Pools.SimplePool(size), objectFactory, NO_OP_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        /**
         * Holds idle instances; its size caps how many released objects are kept.
         */
        public final Pools.SimplePool pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.SimplePool pool, @NonNull Factory<T> objectFactory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = objectFactory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T instance = (T) this.pool.acquire();
            // SimplePool returns null when empty, which is the only case that builds a new
            // instance.
            if (instance == null) {
                instance = this.factory.create();
                // The creation message is built only when verbose
                // logging is on for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // Fresh and reused Poolable instances alike get the flag cleared.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().released = false;
            }
            return instance;
        }

        @Override
        public boolean release(@NonNull T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().released = true;
            }
            // The resetter runs before the pool decides, so an object a full pool rejects is still
            // reset; the return value tells whether it was kept.
            this.resetter.resetForPool(t);
            return this.pool.release(t);
        }
    }
}
