/*
 * Glide model loader that turns an AppIconModel into a PNG byte stream of that installed app's
 * icon. The factory builds a loader, and Glide asks it for load data. The loader pairs the model,
 * used as the cache key, with a fresh fetcher holding that model. The fetcher's loadData gets the
 * icon from the PackageManager, turns it into a bitmap, compresses it and hands the stream to the
 * callback; cleanup later closes that stream.
 */
package app.appicon;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.io.IoUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class AppIconModelLoader implements ModelLoader {

    public static final Logger2 LOG = new Logger2("IconModelLoader");

    @Override
    public final boolean handles(
            @NonNull Object model) {
        // The cast throws ClassCastException for any model that is not an AppIconModel, so every
        // model that gets past it is accepted.
        AppIconModel appIconModel = (AppIconModel) model;
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(
            @NonNull Object model, int width, int height, @NonNull Options options) {
        // Width, height and options are not used; the icon is fetched at its own size.
        AppIconModel appIconModel = (AppIconModel) model;
        AppIconDataFetcher fetcher = new AppIconDataFetcher();
        fetcher.model = appIconModel;
        return new ModelLoader.LoadData<>(appIconModel, fetcher);
    }

    /**
     * One fetcher serves one load: model must be set before loadData runs, and stream keeps the
     * result so cleanup can close it.
     */
    public static final class AppIconDataFetcher implements DataFetcher<InputStream> {
        public ByteArrayInputStream stream;
        public AppIconModel model;

        // Nothing to cancel, this is a non-async operation.
        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
            IoUtils.closeQuietly(stream);
        }

        @NonNull
        @Override
        public final Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public final DataSource getDataSource() {
            // LOCAL tells Glide the bytes come from the device, which Glide weighs when choosing
            // what to disk-cache.
            return DataSource.LOCAL;
        }

        @Override
        public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? 
                        super InputStream> callback) {

            try {
                // Only a missing package is caught and reported through onLoadFailed; other
                // exceptions thrown in this block are not caught here.
                String packageName = model.getPackageName();
                PackageManager packageManager = MainThreadRunner.application.getPackageManager();
                Drawable applicationIcon = packageManager.getApplicationIcon(packageName);

                // Drawable to Bitmap convert
                Bitmap bitmap;
                // A BitmapDrawable already wraps a bitmap, so it is used directly; any other
                // drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic size.
                if (applicationIcon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) applicationIcon).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Bounds must match the canvas, or draw would paint using whatever bounds the
                    // drawable had before.
                    applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    applicationIcon.draw(canvas);
                }

                /* Convert Bitmap to InputStream */
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                stream = new ByteArrayInputStream(bos.toByteArray());

                callback.onDataReady(stream);

            } catch (PackageManager.NameNotFoundException e) {
                LOG.error(null, e);
                callback.onLoadFailed(e);
            }
        }
    }

    /**
     * Factory for {@link AppIconModelLoader}.
     */
    public static final class AppIconLoaderFactory implements ModelLoaderFactory<AppIconModel, InputStream> {
        /**
         * Each build call returns a new loader; the loader keeps no shared state, so teardown has
         * nothing to release.
         */
        @NonNull
        @Override
        public final ModelLoader<AppIconModel, InputStream> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new AppIconModelLoader();
        }

        @Override
        public final void teardown() {
        }
    }

}
