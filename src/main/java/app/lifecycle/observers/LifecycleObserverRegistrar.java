package app.lifecycle.observers;

import app.core.NoValue;
import app.function.NoArgSupplier;

/**
 * Adds a new {@link HostLifecycleObserver} for the owner to the owner's lifecycle.
 */
public final class LifecycleObserverRegistrar implements NoArgSupplier {

    private final LifecycleHost owner;

    public LifecycleObserverRegistrar(LifecycleHost owner) {
        this.owner = owner;
    }

    /**
     * Each call adds a new observer, so calling it twice registers two; NoValue.INSTANCE is the
     * only value returned.
     */
    @Override
    public Object invoke() {
        LifecycleHost owner = this.owner;
        owner.getLifecycle().addObserver(new HostLifecycleObserver(owner));
        return NoValue.INSTANCE;
    }
}
