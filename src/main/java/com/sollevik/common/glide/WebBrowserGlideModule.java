/*
 * Registers the app's custom Glide loaders so that image requests for its own model types can be
 * resolved. Each call maps a model type to the data type it yields. Most models yield an
 * InputStream for Glide to decode, while String maps straight to Drawable and Bitmap maps to
 * Bitmap.
 */
package com.sollevik.common.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import app.cache2.VersionKey;
import app.cache2.StringKey;

import thumbnail.LocalMediaThumbnailLoader;
import app.appicon.AppIconModel;
import app.appicon.AppIconModelLoader;
import thumbnail.RemoteVideoThumbnailLoader;

import java.io.InputStream;

import app.glide.AppGlideModuleBase;

public final class WebBrowserGlideModule extends AppGlideModuleBase {

    @Override
    public final void registerComponents(@NonNull Context context, @NonNull Glide glide, Registry registry) {
        // append places each loader after any already registered for the same model and data pair,
        // so those earlier loaders are tried first.
        registry.append(VersionKey.class, InputStream.class, new LocalMediaThumbnailLoader.LocalMediaThumbnailLoaderFactory());
        registry.append(AppIconModel.class, InputStream.class, new AppIconModelLoader.AppIconLoaderFactory());
        registry.append(StringKey.class, InputStream.class, new RemoteVideoThumbnailLoader.RemoteVideoThumbnailLoaderFactory(context));
        registry.append(model.ImageSource.class, InputStream.class, new model.ImageSourceLoader.Factory());

        PackageManager packageManager = context.getPackageManager();
        // The PackageManager is set on the factory before registration, because loads can use the
        // factory as soon as the registry is built.
        apk.icon.ApkModelLoaderFactory drawableDecoder = new apk.icon.ApkModelLoaderFactory();
        drawableDecoder.packageManager = packageManager;
        registry.append(String.class, Drawable.class, drawableDecoder);

        bitmap.BitmapDecoder bitmapDecoder = new bitmap.BitmapDecoder();
        bitmapDecoder.context = context;
        registry.append(Bitmap.class, Bitmap.class, bitmapDecoder);

        registry.append(media.MediaCover.class, InputStream.class, new media.MediaCoverLoader.Factory());
    }
}
