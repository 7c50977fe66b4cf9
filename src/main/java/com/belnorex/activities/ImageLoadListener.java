package com.belnorex.activities;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final VTImageViewerActivity.ImageAdapter.PhotoHolder viewHolder;

    public ImageLoadListener(VTImageViewerActivity.ImageAdapter adapter, VTImageViewerActivity.ImageAdapter.PhotoHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    // 加载失败时显示提示视图并记录异常
    @Override
    public final boolean d(@Nullable GlideException e) {
        this.viewHolder.deleteDescView.setVisibility(0);
        VTImageViewerActivity.LOG.d((String)null, e);
        return false;
    }

    @Override
    public final void e(Object resource) {
        Drawable drawable = (Drawable)resource;
        this.viewHolder.deleteDescView.setVisibility(8);
    }
}
