/*
 * Glide request listener for one photo item in the image viewer: a failed load shows the item's
 * deleteDescView, and a successful load hides it again.
 */
package com.belnorex.activities;

import android.graphics.drawable.Drawable;

import android.view.View;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final VTImageViewerActivity.ImageAdapter.PhotoHolder viewHolder;

    public ImageLoadListener(VTImageViewerActivity.ImageAdapter adapter, VTImageViewerActivity.ImageAdapter.PhotoHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    // 加载失败时显示提示视图并记录异常
    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.viewHolder.deleteDescView.setVisibility(View.VISIBLE);
        // The failure is logged with no message, only the exception.
        VTImageViewerActivity.LOG.d((String)null, e);
        // Returning false lets Glide go on with its usual failure handling on the target instead
        // of treating the failure as handled here.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.viewHolder.deleteDescView.setVisibility(View.GONE);
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false;
    }
}
