package thumbnail;

import X3.h_2;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.l_2;

import d4.q_2;
import d4.r_2;
import d4.u_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;

import app.io.IoUtils;

public class AppIconLoader implements q_2 {
    
    public static final Logger2 LOG = new Logger2("IconModelLoader");

    @Override
    public q_2.a_2 b(@NonNull Object model, int width, int height, @NonNull h_2 options) {
        // Each request gets a fresh fetcher; a model of any other type throws ClassCastException
        // here.
        AppIconModel appModel = (AppIconModel) model;
        AppIconFetcher appIconFetcher = new AppIconFetcher();
        appIconFetcher.model = appModel;
        return new q_2.a_2<>(appModel, appIconFetcher);
    }

    @Override
    public boolean a(@NonNull Object model) {
        // Every model is accepted; the cast only throws for a model that is not an AppIconModel.
        AppIconModel appModel = (AppIconModel) model;
        return true;
    }

    public static final class AppIconLoaderFactory implements r_2<AppIconModel, InputStream> {

        @Override
        public q_2<AppIconModel, InputStream> b(@NonNull u_2 multiFactory) {
            return new AppIconLoader();
        }
    }

    public static final class AppIconFetcher implements com.bumptech.glide.load.data.d_2<InputStream> {

        public ByteArrayInputStream data;
        public AppIconModel model;

        @Override
        public void d(@NonNull l_2 priority, @NonNull com.bumptech.glide.load.data.d_2.a_2<? super InputStream> callback) {
            try {
                PackageManager packageManager = MainThreadRunner.application.getPackageManager();
                Drawable icon = packageManager.getApplicationIcon(model.getPackageName());

                Bitmap bitmap;
                if (icon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) icon).getBitmap();
                }
                else {
                    // Other drawables are drawn onto a new ARGB_8888 bitmap at their intrinsic
                    // size.
                    bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                }

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // PNG keeps the icon's alpha channel; its encoder ignores the quality value.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // Kept in a field so b() can close it once the load is finished.
                data = new ByteArrayInputStream(outputStream.toByteArray());
                callback.e(data);
            }
            catch (PackageManager.NameNotFoundException e) {
                AppIconLoader.LOG.error(null, e);
                // Only a missing package becomes a load failure; any other exception escapes d().
                callback.f(e);
            }
        }

        @Override
        public void b() {
            IoUtils.closeQuietly(data);
        }

        @Override
        public void cancel() {}

        @NonNull
        @Override
        public Class<InputStream> a() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public X3.a_2 c() {
            // Icons come from the device, so results are marked as a local source.
            return X3.a_2.LOCAL;
        }
    }
}
