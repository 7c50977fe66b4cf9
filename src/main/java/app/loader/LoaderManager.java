/*
 * Declares a loader manager whose loaders are keyed by integer id. Callers start a loader with
 * initLoader and remove it with destroyLoader, and LoaderCallbacks receive the create, finished
 * and reset events.
 */
package app.loader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import loading.Loader;

public abstract class LoaderManager {
    @NonNull
    public static LoaderManagerImpl getInstance(@NonNull LifecycleOwner owner) {
        // The owner must also implement ViewModelStoreOwner, or the cast throws
        // ClassCastException. Each call builds a new LoaderManagerImpl.
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }

    public interface LoaderCallbacks<D> {
        @NonNull
        Loader<D> onCreateLoader(int id, @Nullable Bundle args);

        void onLoadFinished(@NonNull Loader<D> loader, D data);

        void onLoaderReset(@NonNull Loader<D> loader);
    }

    @NonNull
    public abstract <D> Loader<D> initLoader(
            int id, @Nullable Bundle args, @NonNull LoaderCallbacks<D> callback);

    public abstract void destroyLoader(int id);
}
