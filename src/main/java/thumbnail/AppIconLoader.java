/*
 * Serves installed-app icons to Glide as PNG byte streams. The factory builds an AppIconLoader,
 * and buildLoadData pairs each AppIconModel with a new AppIconFetcher. loadData looks the icon up
 * by package name, rasterizes it if needed, compresses it to PNG and hands the bytes to the
 * callback. The stream is kept in a field so cleanup() can close it once Glide is done.
 */
package thumbnail;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.io.IoUtils;

public class AppIconLoader implements ModelLoader {
    
    public static final Logger2 LOG = new Logger2("IconModelLoader");

    @Override
    public ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        // The model doubles as the cache key, so its Key equality decides when Glide reuses a
        // cached icon.
        AppIconModel appModel = (AppIconModel) model;
        AppIconFetcher appIconFetcher = new AppIconFetcher();
        appIconFetcher.model = appModel;
        return new ModelLoader.LoadData<>(appModel, appIconFetcher);
    }

    @Override
    public boolean handles(@NonNull Object model) {
        // The cast throws ClassCastException for any other model type; every AppIconModel is
        // accepted.
        AppIconModel appModel = (AppIconModel) model;
        return true;
    }

    public static final class AppIconLoaderFactory implements ModelLoaderFactory<AppIconModel, InputStream> {

        @Override
        public ModelLoader<AppIconModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AppIconLoader();
        }

        @Override
        public void teardown() {
        }
    }

    public static final class AppIconFetcher implements DataFetcher<InputStream> {

        public ByteArrayInputStream data;
        public AppIconModel model;

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                // The package manager comes from the application held in MainThreadRunner, so the
                // fetcher needs no Context of its own.
                PackageManager packageManager = MainThreadRunner.application.getPackageManager();
                Drawable icon = packageManager.getApplicationIcon(model.getPackageName());

                Bitmap bitmap;
                // A BitmapDrawable already holds pixels and is used directly. Any other drawable
                // is drawn onto a new ARGB_8888 bitmap at its intrinsic size, after its bounds are
                // set to the whole canvas so the draw call has an area to paint.
                if (icon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) icon).getBitmap();
                }
                else {
                    bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                }

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // PNG keeps the icon's alpha channel, and Glide decodes these encoded bytes again
                // downstream.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // Kept in a field so cleanup() can close it once the load is finished.
                data = new ByteArrayInputStream(outputStream.toByteArray());
                callback.onDataReady(data);
            }
            catch (PackageManager.NameNotFoundException e) {
                AppIconLoader.LOG.error(null, e);
                // Only a missing package becomes a load failure; any other exception escapes loadData().
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Called by Glide once it has finished with the stream that loadData produced.
            IoUtils.closeQuietly(data);
        }

        /**
         * Nothing to cancel, because loadData does all its work before returning.
         */
        @Override
        public void cancel() {}

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes came from the device, which Glide weighs when choosing
            // what to keep in its disk cache.
            return DataSource.LOCAL;
        }
    }
}
