/*
 * Keeps a reference to the photo view activity so that it can act as that activity's pager adapter
 * page-event listener.
 */
package com.sollevik.feature.browser.ui.activity;

public final class DownloadTaskPhotoViewActivityHolder implements DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PageEventListener {
    public final DownloadTaskPhotoViewActivity activity;

    public DownloadTaskPhotoViewActivityHolder(DownloadTaskPhotoViewActivity mActivity) {
        this.activity = mActivity;
    }
}
