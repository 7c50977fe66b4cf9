/*
 * Loads images through the app's Glide module with Robolectric's native graphics, checking a
 * center pixel's color to prove which source was decoded. One test installs a package whose icon
 * is solid red and loads it through AppIconModel. The other writes a solid blue PNG as a
 * download's thumbnail and waits for ThumbnailHelper to put it in an ImageView.
 */
package com.sollevik.common.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.browser.util.DownloadPathUtils;
import app.glide.AppIconModel;
import app.media2.ThumbnailHelper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.sollevik.DeviceStartRunner;

/**
 * The app's Glide module, registered in the manifest: an installed app's icon loads through Glide
 * from the app-icon model that the app dialogs pass, and a downloaded video's list thumbnail loads
 * from the thumbnail that the app keeps under the video's id and time.
 */
@RunWith(DeviceStartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebBrowserGlideModuleTest {

    @After
    public void tearDown() {
        // Clears Glide's singleton so the next test builds one bound to its own application.
        Glide.tearDown();
    }

    @Test
    public void appIconLoadsThroughModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installing the package lets the package manager find it when the icon model is resolved.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.maps";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A single solid color keeps the center pixel red whatever scaling Glide applies.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        shadowOf(app.getPackageManager()).setApplicationIcon(info.packageName, new BitmapDrawable(app.getResources(), icon));

        // Glide waits for its result off the main thread.
        Bitmap loaded = Executors.newSingleThreadExecutor().submit(() ->
                Glide.with(app).asBitmap().load(new AppIconModel(info.packageName)).submit().get(10, TimeUnit.SECONDS))
                .get(20, TimeUnit.SECONDS);

        assertTrue(loaded.getWidth() > 0);
        // The center pixel is sampled because scaling can blend colors at the edges.
        assertEquals(Color.RED, loaded.getPixel(loaded.getWidth() / 2, loaded.getHeight() / 2));
    }

    @Test
    public void localVideoThumbnailLoadsThroughModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The name "42_1000" pairs the id 42 and time 1000 that loadThumbnail is given below.
        File thumbnail = new File(DownloadPathUtils.getThumbnailDir(app), "42_1000");
        thumbnail.getParentFile().mkdirs();
        Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(thumbnail)) {
            // PNG at quality 100 is lossless, so the decoded center pixel stays exactly blue.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView imageView = new ImageView(app);
        // Fixed layout params give Glide a target size for the unattached view.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(32, 32));

        // as the download list binds a finished video
        ThumbnailHelper.loadThumbnail(app, imageView, "/sdcard/Download/clip.mp4", "video/mp4", 42, "clip", 1000);
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper where Glide posts its
        // result.
        for (int i = 0; i < 200 && !(imageView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // If the wait timed out the drawable is not a BitmapDrawable and this cast fails.
        Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
