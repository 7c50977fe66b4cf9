/*
 * Glide request listener for one photo page: it leaves successful loads alone and, on failure,
 * reveals the holder's deleteDesc view and logs the exception. Both callbacks return false, so
 * Glide still goes on to update the target itself in either case.
 */
package com.sollevik.feature.browser.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PhotoDrawableLoadListener implements RequestListener<Drawable> {
    public final DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder photoViewHolder;

    public PhotoDrawableLoadListener(DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter, DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder holder) {
        this.photoViewHolder = holder;
    }

    /** The image is left to Glide to set (false). */
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The holder is captured at construction, so only the page whose load failed changes; the
        // exception may be null and is passed to the logger as is.
        this.photoViewHolder.deleteDesc.setVisibility(View.VISIBLE);
        DownloadTaskPhotoViewActivity.LOG.d(null, glideException);
        return false;
    }
}
