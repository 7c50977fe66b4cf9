/*
 * Glide model loader that turns an AppPackageModel into a PNG byte stream of that app's icon. The
 * factory gives Glide a loader. The loader accepts every model and pairs it with a fetcher. The
 * fetcher gets the icon from the PackageManager, draws it to a bitmap if needed, encodes it and
 * passes the bytes to Glide's callback. The model itself is the cache key, since AppPackageModel
 * extends Glide's Key.
 */
package app.icon;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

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

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * A model loader that loads application icons.
 */
public final class AppIconLoader implements ModelLoader<AppPackageModel, InputStream> {
    static {
        String tag = Logger2.TAG;
    }

    @Override
    public boolean handles(@NonNull AppPackageModel model) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull AppPackageModel model, int width, int height,
                                         @NonNull Options options) {
        // The requested width and height are not used; the icon is always encoded at its own size,
        // and any resizing is left to the rest of Glide's pipeline.
        return new ModelLoader.LoadData<>(model, new AppIconFetcher(model));
    }

    /**
     * A factory for creating {@link AppIconLoader}s.
     */
    public static final class AppIconLoaderFactory implements ModelLoaderFactory<AppPackageModel, InputStream> {

        @NonNull
        @Override
        public ModelLoader<AppPackageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each call builds a new loader; the loader holds no state, so teardown has nothing to
            // release.
            return new AppIconLoader();
        }

        @Override
        public void teardown() {
        }

    }

    /**
     * Fetches the icon of a given application as a PNG stream.
     */
    public static final class AppIconFetcher implements DataFetcher<InputStream> {

        public final AppPackageModel model;
        /**
         * Set by loadData and kept so cleanup can close it; stays null when the package was not
         * found.
         */
        public ByteArrayInputStream stream;

        public AppIconFetcher(AppPackageModel model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                      @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            Bitmap bitmap;
            // Relies on MainThreadRunner.application being set before Glide starts a load.
            PackageManager pm = MainThreadRunner.application.getPackageManager();
            try {
                Drawable appIconDrawable = pm.getApplicationIcon(model.getPackageName());
                if (appIconDrawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) appIconDrawable).getBitmap();
                } else {
                    // Other drawables, such as adaptive icons, are drawn onto an ARGB_8888 bitmap
                    // of their intrinsic size so transparency is kept.
                    bitmap = Bitmap.createBitmap(appIconDrawable.getIntrinsicWidth(), appIconDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    appIconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    appIconDrawable.draw(canvas);
                }
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect; the whole encoded image
                // is held in memory before it is handed on.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                this.stream = new ByteArrayInputStream(os.toByteArray());
                callback.onDataReady(stream);
            } catch (PackageManager.NameNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            IoUtils.closeQuietly(stream);
        }

        @Override
        public void cancel() {
            // Cannot cancel
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
