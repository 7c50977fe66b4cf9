/*
 * Tracks whether the activity is paused and makes sure the shared ResourcePool exists before the
 * host's onCreate runs.
 */
package app.base.ui;

import app.lifecycle.ResourcePool;
import app.host.ActivityHost;
import app.mvp2.Presenter;

import android.os.Bundle;

public abstract class BaseThinkActivity<P extends Presenter> extends ActivityHost<P> {
    /** True between onPause and the next onResume. */
    public boolean paused;

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onPause() {
        // Set before super.onPause and cleared after super.onResume, so the flag is true for the
        // whole of both calls.
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // lazily create the shared pool
        if (ResourcePool.instance == null) {
            // Only one thread can create the pool; the inner check stops a second creation by a
            // thread that waited on the lock.
            synchronized (ResourcePool.class) {
                if (ResourcePool.instance == null) {
                    ResourcePool.instance = new ResourcePool();
                }
            }
        }
        super.onCreate(savedInstanceState);
    }
}
