/*
 * Wraps a ComponentRegistry and returns it from getDelegate. The nested Builder fills its own
 * ComponentSet. create seeds it by giving the source registry a BoundCallback of type 0, with the
 * builder as owner and the registry as payload. build converts that set into a registry with
 * ComponentHelper.from and wraps it in a new StateHolder.
 */
package app.dispatch;

import app.callback.ConfigProvider;

import config.ComponentRegistry;
import camera.ComponentModule;
import config.ComponentSet;
import config.ComponentHelper;
import config.ComponentOwner;

import androidx.annotation.NonNull;

public class StateHolder implements ComponentOwner {
    public final ComponentRegistry delegate;

    public static final class Builder implements ConfigProvider<StateHolder> {

        /**
         * Each Builder starts with its own new set, which build reads.
         */
        public final ComponentSet builder = ComponentSet.newInstance();

        @NonNull
        public static Builder create(@NonNull ComponentRegistry optional) {
            Builder builder = new Builder();
            optional.forEachOption(new BoundCallback(0, (Object) builder, (Object) optional));
            return builder;
        }

        @NonNull
        public final StateHolder build() {
            return new StateHolder(ComponentHelper.from(this.builder));
        }

        @Override // app.callback.ConfigProvider
        @NonNull
        public final ComponentModule getConfig() {
            // Every call throws NullPointerException, so a Builder supplies no config through this
            // method.
            throw new NullPointerException();
        }
    }

    public StateHolder(@NonNull ComponentRegistry componentRegistry) {
        this.delegate = componentRegistry;
    }


    @Override // config.ComponentOwner
    @NonNull
    public final ComponentRegistry getDelegate() {
        return this.delegate;
    }
}
