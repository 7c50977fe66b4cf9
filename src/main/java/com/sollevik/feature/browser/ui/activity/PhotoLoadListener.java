package com.sollevik.feature.browser.ui.activity;

import engine.LoadException;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import request.ImageRequestListener;

public final class PhotoLoadListener implements ImageRequestListener<Drawable> {
    public final DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter;
    public final DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder holder;

    public PhotoLoadListener(DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter, DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder holder) {
        this.pagerAdapter = pagerAdapter;
        this.holder = holder;
    }

    /**
     * Shows the placeholder and logs the error. It returns false in every case.
     */
    @Override
    public final boolean onLoadFailed(@Nullable LoadException loadException) {
        this.holder.placeholderView.setVisibility(View.VISIBLE);
        DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PageEventListener listener = this.pagerAdapter.itemListener;
        DownloadTaskPhotoViewActivity.LOG.error(null, loadException);
        return false;
    }

    /**
     * Nothing is released when the image is cleared.
     */
    @Override
    public final void onLoadCleared(Object obj) {
        Drawable drawable = (Drawable) obj;
    }
}
