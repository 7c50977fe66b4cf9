/*
 * Watches one Glide image load for a page of the photo viewer. A failed load reveals the holder's
 * delete description and logs the error; a successful load needs no extra work. Both callbacks
 * return false, so Glide's own default handling still runs after them.
 */
package com.sollevik.feature.browser.ui.activity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public final class PhotoLoadListener implements RequestListener<Drawable> {
    public final DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter;
    public final DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder holder;

    public PhotoLoadListener(DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter, DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder holder) {
        this.pagerAdapter = pagerAdapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Showing this view marks the failed page for this holder only, since each holder gets its
        // own listener instance.
        this.holder.deleteDesc.setVisibility(View.VISIBLE);
        DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PageEventListener listener = this.pagerAdapter.itemListener;
        DownloadTaskPhotoViewActivity.LOG.error(null, loadException);
        // Returning false lets Glide continue with its normal failure handling, such as showing an
        // error drawable on the target if one was set.
        return false;
    }

    /**
     * A loaded image is left to Glide to show; returns false.
     */
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
