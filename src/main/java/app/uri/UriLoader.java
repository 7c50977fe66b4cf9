/*
 * Loads data for Uris with the file, android.resource and content schemes. Each factory, for
 * ParcelFileDescriptor, InputStream or AssetFileDescriptor, is also the ModelLoaderFactory. Its
 * build hands the factory itself to a new UriLoader. buildLoadData later asks the factory for a
 * Glide fetcher that opens the Uri through the factory's ContentResolver. handles decides by
 * scheme, and buildLoadData pairs a key object built from the Uri with that fetcher.
 */
package app.uri;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import keys.UriFetcher;
import load.Options;

public final class UriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * Factory for loading
     * {@link android.os.ParcelFileDescriptor} for Uris using the
     * {@link android.content.ContentResolver}.
     */
    public static final class ParcelFileDescriptorFactory implements DataFetcherFactory<ParcelFileDescriptor>,
            ModelLoaderFactory<Uri, ParcelFileDescriptor> {

        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> buildFetcher(Uri data) {
            // Each call makes a new fetcher for this Uri, and nothing is cached between calls.
            return new FileDescriptorLocalUriFetcher(contentResolver, data);
        }

        @NonNull
        @Override
        public final ModelLoader<Uri, ParcelFileDescriptor> build(ProgressEffect unused) {
            // The argument is ignored. The loader holds this factory and, through it, the
            // ContentResolver.
            return new UriLoader<>(this);
        }
    }

    /**
     * Factory for streaming data from {@link android.content.ContentProvider} for Uris using a
     * {@link ContentResolver}.
     */
    public static final class InputStreamFactory implements DataFetcherFactory<InputStream>, ModelLoaderFactory<Uri, InputStream> {

        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final DataFetcher<InputStream> buildFetcher(Uri data) {
            // Glide's stream fetcher, which opens the Uri as an InputStream through the
            // ContentResolver when its data is loaded.
            return new StreamLocalUriFetcher(contentResolver, data);
        }

        @NonNull
        @Override
        public final ModelLoader<Uri, InputStream> build(ProgressEffect unused) {
            return new UriLoader<>(this);
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor} for Uris using a
     * {@link ContentResolver}.
     */
    public static final class AssetFileDescriptorFactory implements DataFetcherFactory<AssetFileDescriptor>,
            ModelLoaderFactory<Uri, AssetFileDescriptor> {

        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public final DataFetcher<AssetFileDescriptor> buildFetcher(Uri data) {
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, data);
        }

        @Override
        public final ModelLoader<Uri, AssetFileDescriptor> build(ProgressEffect unused) {
            return new UriLoader<>(this);
        }
    }
    /**
     * Builds {@link DataFetcher DataFetchers} for a specific data type (ex. {@link InputStream}) from local
     * {@link android.net.Uri Uris}.
     *
     * @param <Data> The type of data that can be fetched using obtained {@link DataFetcher
     *               DataFetchers}.
     */

    public interface DataFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    /**
     * Exact, case-sensitive scheme names, so a Uri whose scheme is "CONTENT" or "http" is not
     * handled.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "android.resource", "content")));

    /**
     * Supplies the fetcher for each load, and is set once by whichever factory built this loader.
     */
    public final DataFetcherFactory<Data> factory;

    public UriLoader(DataFetcherFactory<Data> factory) {
        this.factory = factory;
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(
            @NonNull Uri model, int width, int height, @NonNull Options options) {
        // width, height and options do not affect the result. Only the Uri is used, both for the
        // key object and for the fetcher.
        return new ModelLoader.LoadData<>(new UriFetcher(model), factory.buildFetcher(model));
    }

    @Override
    public final boolean handles(@NonNull Uri model) {
        // A relative Uri has a null scheme, and since the set holds no null, such a Uri is not
        // handled.
        return SCHEMES.contains(model.getScheme());
    }
}
