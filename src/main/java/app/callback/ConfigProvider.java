/*
 * Declares a single-method contract for objects that supply a non-null ComponentModule
 * configuration.
 */
package app.callback;

import androidx.annotation.NonNull;

import camera.ComponentModule;

public interface ConfigProvider<T> {
    @NonNull
    ComponentModule getConfig();
}
