/*
 * Supplies a new Camera2ConfigProvider for the given context on each call to create.
 */
package app.factory2;

import android.content.Context;

import camera.Camera2ConfigProvider;

import core.ConfigFactory;

public final class StorageFactory implements ConfigFactory.Provider {
    @Override
    public final Camera2ConfigProvider create(Context context) {
        return new Camera2ConfigProvider(context);
    }
}
