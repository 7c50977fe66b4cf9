/*
 * Serves as the photo viewer's page event listener, holding the activity and declaring no methods
 * of its own.
 */
package com.sollevik.feature.browser.ui.activity;

public final class PhotoPageEventHandler implements DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PageEventListener {
    public final DownloadTaskPhotoViewActivity activity;

    public PhotoPageEventHandler(DownloadTaskPhotoViewActivity activity) {
        this.activity = activity;
    }
}
