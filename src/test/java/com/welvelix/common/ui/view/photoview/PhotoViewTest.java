package com.welvelix.common.ui.view.photoview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;


import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// The manifest's MainApplication is not in the build yet (build/left-out.txt), so a plain Application runs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoViewTest {

    private final int[] taps = new int[2];

    @Test
    public void fitsThePhotoAndTellsTapsOnAndBesideIt() {
        Application app = RuntimeEnvironment.getApplication();
        PhotoView view = new PhotoView(app);
        view.setImageDrawable(new BitmapDrawable(app.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        view.setOnPhotoTapListener(() -> taps[0]++);
        view.setOnOutsidePhotoTapListener(() -> taps[1]++);
        view.layout(0, 0, 200, 200);

        // Fitted to the centre: twice the size, 50 px above and below.
        RectF rect = view.attacher.getDisplayRect();
        assertEquals(new RectF(0f, 50f, 200f, 150f), rect);
        assertEquals(1f, view.getScale(), 0.001f);

        tap(view, 100f, 100f);
        tap(view, 100f, 20f);
        assertEquals(1, taps[0]);
        assertEquals(1, taps[1]);
    }

    private static void tap(PhotoView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A single tap is confirmed once the double-tap timeout has passed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
