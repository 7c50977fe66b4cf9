/*
 * Holds empty font lookup maps, a default ".ttf" extension and the AssetManager of the host view's
 * context, which the constructor sets once.
 */
package app.assets;

import app.model.SparseMap;

import app.log.Logger4;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

/** 主要用于管理字体文件 */
public final class FontAssetManager {

    public final SparseMap<String>      fontFamilies = new SparseMap<>();
    public final HashMap                fontCache    = new HashMap<>();
    public final HashMap                fontPaths    = new HashMap<>();
    public        String                fontExtension = ".ttf";
    public final AssetManager           assets;

    /**
     * If the callback is not a View, a warning is logged and assets stays null, so any reader of
     * assets must handle null.
     */
    public FontAssetManager(Drawable.Callback callback) {
        if (!(callback instanceof View)) {
            Logger4.warn("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }

}
