package com.sollevik.common.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.c_2;
import com.bumptech.glide.m_2;

import app.cachekey.IdKey;
import app.cachekey.StringKey;

import loader.IdKeyLoader;
import loader.StreamModel;
import loader.StreamModelLoader;
import loader.StringKeyLoader;

import java.io.InputStream;

import glidemodule.BaseGlideModule;

/**
 * Glide module for the app's own model types; each key or model class below is paired with a
 * factory producing InputStream data.
 */
public final class WebBrowserGlideModule extends BaseGlideModule {

    @Override
    public final void registerComponents(@NonNull Context context, @NonNull c_2 glide, m_2 registry) {
        registry.c(IdKey.class, InputStream.class, new IdKeyLoader.Factory());
        registry.c(StreamModel.class, InputStream.class, new StreamModelLoader.Factory());
        // Only the string-key loader factory is given the context.
        registry.c(StringKey.class, InputStream.class, new StringKeyLoader.Factory(context));
        registry.c(model.ImageSource.class, InputStream.class, new model.ImageSourceLoader.Factory());

        // Both decoders get their fields assigned before registration, so neither is registered
        // without its package manager or context.
        PackageManager packageManager = context.getPackageManager();
        drawable.DrawableDecoder drawableDecoder = new drawable.DrawableDecoder();
        drawableDecoder.packageManager = packageManager;
        registry.h(Drawable.class, drawableDecoder);

        bitmap.BitmapDecoder bitmapDecoder = new bitmap.BitmapDecoder();
        bitmapDecoder.context = context;
        registry.h(Bitmap.class, bitmapDecoder);

        registry.c(media.MediaCover.class, InputStream.class, new media.MediaCoverLoader.Factory());
    }
}
