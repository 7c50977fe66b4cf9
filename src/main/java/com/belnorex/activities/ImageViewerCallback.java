package com.belnorex.activities;

/**
 * Being final and concrete, this compiles only because ImageItemListener has no abstract methods.
 */
public final class ImageViewerCallback implements VTImageViewerActivity.ImagePagerAdapter.ImageItemListener {

    public final VTImageViewerActivity activity;

    public ImageViewerCallback(VTImageViewerActivity vtImageViewerActivity) {
        this.activity = vtImageViewerActivity;
    }
}
