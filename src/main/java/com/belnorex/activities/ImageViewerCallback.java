package com.belnorex.activities;

/**
 * The image pager's listener (VTImageViewerActivity.ImageAdapter.listener): holds the viewer
 * activity, which the page tap callbacks reach through it.
 */
public final class ImageViewerCallback {

    public final VTImageViewerActivity activity;

    public ImageViewerCallback(VTImageViewerActivity vtImageViewerActivity) {
        this.activity = vtImageViewerActivity;
    }
}
