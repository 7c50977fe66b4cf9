// Stand-in for a static step of AppLovin's ImageViewUtils (com.applovin.impl.sdk.utils) that the
// program's holder app.dispatch4.TaskRunnable6 (d) calls under a shortened name and that
// applovin-sdk 13.1.0 lacks (its own step is private and named otherwise); nothing of the SDK's
// internals is ever created, so it does nothing.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

public final class ImageViewUtilsSteps {
    public static void d(Uri uri, ImageView imageView) {
    }
}
