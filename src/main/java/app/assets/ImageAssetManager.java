/*
 * Stores an image folder path, an image asset map and the application context of the host view, so
 * later image lookups can resolve files relative to that folder.
 */
package app.assets;

import com.airbnb.lottie.LottieImageAsset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

/** 专注于管理和提供与图像相关的资源 */
public final class ImageAssetManager {

    /**
     * Static, so one lock object is shared by every instance of this class.
     */
    public static final Object lock = new Object();

    /** imagesFolder 字段用于存储图像文件夹的路径 */
    public final String              imagesFolder;

    /**  用于存储和管理图像资源 */
    public final Map<String, LottieImageAsset> images;

    /** 用于访问应用资源 */
    @Nullable public final Context                  context;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, Map images) {
        // A non-empty folder without a trailing slash gets one appended, e.g. "images" becomes
        // "images/". A null or empty folder is kept as given.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            this.imagesFolder = imagesFolder + '/';
        } else {
            this.imagesFolder = imagesFolder;
        }

        this.images = images;
        // A callback that is not a View leaves context null. Otherwise the application context is
        // kept, not the view's own context.
        if (!(callback instanceof View)) {
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext().getApplicationContext();
    }

}
