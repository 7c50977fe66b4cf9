package apps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import java.util.Collections;
import java.util.List;

/**
 * The package names of the imported apps list, in row order, for the list's Glide preloader
 * (app.appslist.AppListFragment sets them when a load finishes). The rows of adapters.AppDataAdapter
 * draw no icon, so there is no request to preload: an item gives none.
 */
public final class AppListHolder implements ListPreloader.PreloadModelProvider<String> {
    public List<String> items;

    @NonNull
    @Override
    public List<String> getPreloadItems(int position) {
        if (items == null || position >= items.size()) {
            return Collections.emptyList();
        }
        return Collections.singletonList(items.get(position));
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String item) {
        return null;
    }
}
