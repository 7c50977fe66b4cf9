package com.welvelix.common.ui.view.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.PreviewImageActivity;

import app.callback.DispatchHelper;
import app.download.tasks.DownloadManager2;
import app.download3.SelectionAdapter;
import app.util.ObjectCache;
import downloadmodel.DownloadRecord;

import one.browser.video.downloader.web.navigation.R;

/**
 * Downloaded photos: the photo viewer opens on the photo chosen in the downloaded list, shows it
 * fitted in its page, and pages on to the other photo, its title counting along. A page's images:
 * the preview opens on the image chosen in the media select sheet, and a swipe turns it to the next,
 * which it shows, its page number following; a GIF file that cannot be read opens without a crash.
 */
@RunWith(DeviceStartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Glide.tearDown();
        DownloadManager2.instance = null;
    }

    @Test
    public void chosenPhotoIsShownAndPagesToTheNext() throws Exception {
        photo("red.png", Color.RED);
        long blue = photo("blue.png", Color.BLUE);
        // As the downloaded list opens a finished image.
        Intent intent = new Intent(app, DownloadTaskPhotoViewActivity.class).putExtra("task_id", blue);
        DownloadTaskPhotoViewActivity activity = Robolectric.buildActivity(DownloadTaskPhotoViewActivity.class, intent)
                .setup().get();

        int page = activity.viewPager.getCurrentItem();
        assertEquals(Color.BLUE, (int) await(() -> shownColor(activity, page)));
        assertEquals((page + 1) + "/2", activity.titleBar.title);

        // The user pages to the other photo.
        int other = 1 - page;
        activity.viewPager.setCurrentItem(other);
        assertEquals(Color.RED, (int) await(() -> shownColor(activity, other)));
        assertEquals((other + 1) + "/2", activity.titleBar.title);
    }

    @Test
    public void imagePreviewShowsTheChosenImageAndASwipeTurnsToTheNext() throws Exception {
        List<DownloadRecord> images = new ArrayList<>();
        for (String name : new String[]{"red.png", "blue.png"}) {
            photo(name, name.startsWith("red") ? Color.RED : Color.BLUE);
            DownloadRecord image = new DownloadRecord();
            image.title = new File(app.getFilesDir(), name).getAbsolutePath();
            images.add(image);
        }
        // As the media select sheet opens the preview of the image tapped in its list.
        ObjectCache.getInstance().put(new SelectionAdapter(0, images), "image_select_detail://data");
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class,
                new Intent(app, PreviewImageActivity.class).putExtra("CURRENT_POSITION", 0)).setup().get();
        assertEquals("1/2", activity.pageNumberText.getText().toString());

        // A finger's swipe to the left across the pager turns to the second image; the header follows.
        View pager = activity.viewPager;
        await(() -> pager.getWidth() > 0 ? pager : null);
        long now = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.8f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, pager.getWidth() * 0.5f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, pager.getWidth() * 0.1f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, pager.getWidth() * 0.1f, y, 0));
        assertEquals("2/2", activity.pageNumberText.getText().toString());
        assertEquals(Color.BLUE, (int) await(() -> {
            ImageView page = (ImageView) activity.getCurrentView();
            if (page == null || page.getDrawable() == null || page.getWidth() == 0) {
                return null;
            }
            // The whole picture fits in the page, drawn in its middle.
            RectF shown = new RectF(page.getDrawable().getBounds());
            page.getImageMatrix().mapRect(shown);
            assertTrue(shown.left >= 0 && shown.right <= page.getWidth() && shown.bottom <= page.getHeight());
            Bitmap screen = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            page.draw(new Canvas(screen));
            return screen.getPixel(page.getWidth() / 2, page.getHeight() / 2);
        }));
    }

    /** A GIF file that cannot be read opens in the preview without a crash, its spinner gone. */
    @Test
    public void anUnreadableGifOpensInThePreview() throws Exception {
        File gif = new File(app.getFilesDir(), "broken.gif");
        try (OutputStream out = new FileOutputStream(gif)) {
            out.write("no gif".getBytes());
        }
        DownloadRecord image = new DownloadRecord();
        image.title = gif.getAbsolutePath();
        List<DownloadRecord> images = new ArrayList<>();
        images.add(image);
        ObjectCache.getInstance().put(new SelectionAdapter(0, images), "image_select_detail://data");
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class,
                new Intent(app, PreviewImageActivity.class).putExtra("CURRENT_POSITION", 0)).setup().get();
        assertNotNull(await(() -> activity.loadingProgress.getVisibility() == View.GONE ? Boolean.TRUE : null));
    }

    /** A finished image download: a 400x300 PNG of one colour in app storage. */
    private long photo(String name, int color) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues task = new ContentValues();
        for (String column : new String[]{"downloaded_size", "speed", "error_code", "download_percentage",
                "processing_progress", "quality", "source"}) {
            task.put(column, 0);
        }
        task.put("state", DispatchHelper.toDownloadStateIndex(13));
        task.put("url", "http://example.com/" + name);
        task.put("name", name);
        task.put("mime_type", "image/png");
        task.put("local_path", file.getAbsolutePath());
        return DownloadManager2.getInstance(app).taskDao.dbHelper.getWritableDatabase().insert("download_task", null, task);
    }

    /** The colour at the middle of the page's photo once it is loaded and fitted to a laid-out page. */
    private static Integer shownColor(DownloadTaskPhotoViewActivity activity, int page) {
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.viewPager.getChildAt(0))
                .findViewHolderForAdapterPosition(page);
        if (holder == null || activity.viewPager.getCurrentItem() != page) {
            return null;
        }
        PhotoView view = holder.itemView.findViewById(R.id.photo_view);
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || view.getHeight() == 0
                || view.attacher.getDisplayRect().width() != view.getWidth()) {
            return null;
        }
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static <T> T await(java.util.function.Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
