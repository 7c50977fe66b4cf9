/*
 * Glide builds load data for each ImageSource, keyed on the model object itself. Fetcher.loadData
 * opens the source's stream, hands it to Glide and keeps it, so cleanup can close it after
 * decoding. An IOException from opening fails the load instead. Factory returns a new loader
 * whenever Glide builds one.
 */
package model;

import androidx.annotation.NonNull;

import app.io.IoUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an ImageSource as the stream it opens.
 */
public final class ImageSourceLoader implements ModelLoader<ImageSource, InputStream> {

    @Override
    public boolean handles(@NonNull ImageSource model) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull ImageSource model, int width, int height, @NonNull Options options) {
        // The cache key is the model object, so cache hits depend on how each ImageSource
        // implements equals and hashCode.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new Fetcher(model));
    }

    public static final class Fetcher implements DataFetcher<InputStream> {
        public final ImageSource model;
        public InputStream stream;

        public Fetcher(ImageSource model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                // The stream is stored before onDataReady so that cleanup can close it once Glide
                // is done.
                stream = model.openStream();
                callback.onDataReady(stream);
            } catch (IOException e) {
                // Only IOException is caught; a runtime error from openStream is not caught here.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            IoUtils.closeQuietly(stream);
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device, not from the network.
            return DataSource.LOCAL;
        }
    }

    public static final class Factory implements ModelLoaderFactory<ImageSource, InputStream> {
        @NonNull
        @Override
        public ModelLoader<ImageSource, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ImageSourceLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
