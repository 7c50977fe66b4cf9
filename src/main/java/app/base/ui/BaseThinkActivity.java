package app.base.ui;

import app.lifecycle.ResourcePool;
import app.host.ActivityHost;
import app.mvp2.Presenter;

import android.os.Bundle;

public abstract class BaseThinkActivity<P extends Presenter> extends ActivityHost<P> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // lazily create the shared pool
        if (ResourcePool.instance == null) {
            // The second null check under the lock keeps two threads from creating two pools. The
            // pool exists before super.onCreate runs.
            synchronized (ResourcePool.class) {
                if (ResourcePool.instance == null) {
                    ResourcePool.instance = new ResourcePool();
                }
            }
        }
        super.onCreate(savedInstanceState);
    }
}
