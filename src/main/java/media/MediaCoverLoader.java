/*
 * Glide asks this loader for load data for each MediaCover. The cache key is the file path, so two
 * covers with the same path share one cached result. The Fetcher reads the embedded picture with
 * MediaMetadataRetriever and wraps the bytes in a ByteArrayInputStream, which it keeps until Glide
 * calls cleanup. Factory hands Glide a new loader each time it builds one.
 */
package media;

import android.media.MediaMetadataRetriever;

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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a MediaCover as a stream of the picture embedded in its media file; a file without one
 * fails the load.
 */
public final class MediaCoverLoader implements ModelLoader<MediaCover, InputStream> {

    @Override
    public boolean handles(@NonNull MediaCover model) {
        // Every MediaCover is accepted here; a file without a picture is only found out in the
        // fetcher.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull MediaCover model, int width, int height, @NonNull Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model.getPath()), new Fetcher(model));
    }

    public static final class Fetcher implements DataFetcher<InputStream> {
        public final MediaCover model;
        public InputStream stream;

        public Fetcher(MediaCover model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            // The retriever is released in the finally block on every path, including the early
            // return for a missing picture.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(model.getPath());
                byte[] picture = retriever.getEmbeddedPicture();
                if (picture == null) {
                    // A missing picture is reported as a failure rather than as an empty stream,
                    // so the request ends as failed instead of decoding zero bytes.
                    callback.onLoadFailed(new IllegalStateException("No cover in " + model.getPath()));
                    return;
                }
                stream = new ByteArrayInputStream(picture);
                callback.onDataReady(stream);
            } catch (RuntimeException e) {
                // setDataSource throws IllegalArgumentException for a path it can't open; that and
                // other runtime errors fail the load rather than escaping to Glide.
                callback.onLoadFailed(e);
            } finally {
                try {
                    // release declares IOException on newer platform versions. It is ignored
                    // because by this point the data has already been handed on or the failure
                    // reported.
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void cleanup() {
            // Closes the stream that loadData handed out, once Glide has finished with it.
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
            // LOCAL tells Glide the bytes came from a file on the device.
            return DataSource.LOCAL;
        }
    }

    public static final class Factory implements ModelLoaderFactory<MediaCover, InputStream> {
        @NonNull
        @Override
        public ModelLoader<MediaCover, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new MediaCoverLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
