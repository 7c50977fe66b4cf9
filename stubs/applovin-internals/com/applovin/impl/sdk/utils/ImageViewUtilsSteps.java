// Stand-in for a static step of AppLovin's ImageViewUtils (com.applovin.impl.sdk.utils) that the
// program's holders app.dispatch4.TaskRunnable6 (d), DispatchTask (f) and AsyncActionRunnable (g)
// call under shortened names and that applovin-sdk 13.1.0 lacks (its own steps are private and
// named otherwise); nothing of the SDK's internals is ever created, so they do nothing.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageViewUtilsSteps {
    public static void d(Uri uri, ImageView imageView) {
    }

    public static void f(Uri uri, ImageView imageView) {
    }

    /** The step that app.dispatch3.DispatchRunnable (case 19) posts; a no-op. */
    public static void e(Uri uri, ImageView imageView) {
    }

    public static void g(com.applovin.impl.sdk.j_2 sdk, Bitmap bitmap, ImageView imageView) {
    }
}
