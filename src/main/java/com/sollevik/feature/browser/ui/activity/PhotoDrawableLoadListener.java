package com.sollevik.feature.browser.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import ca.s_2;

import sa.g_2;

/**
 * Listener tied to one photo view holder; the pager adapter passed in is not kept.
 */
public final class PhotoDrawableLoadListener implements g_2<Drawable> {
    public final DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder photoViewHolder;

    public PhotoDrawableLoadListener(DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter, DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder holder) {
        this.photoViewHolder = holder;
    }

    @Override
    public final void e(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    /**
     * On a failed load, shows the holder's deleteDesc view and logs the exception, which may be
     * null. Always returns false.
     */
    @Override
    public final boolean d(@Nullable s_2 glideException) {
        this.photoViewHolder.deleteDesc.setVisibility(View.VISIBLE);
        DownloadTaskPhotoViewActivity.LOG.d(null, glideException);
        return false;
    }
}
