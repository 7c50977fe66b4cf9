/*
 * Click handler chosen by api: 0 switches a downloaded list to show only videos, and any other
 * value passes base and the clicked view on to ViewControllerVast.
 */
package app.download.ui;

import android.view.View;

import app.tabs.model.FilterType;

import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

public final class VideoControllerClickListener implements View.OnClickListener {
    public final int api;
    public final Object base;

    public VideoControllerClickListener(Object base, int api) {
        this.api = api;
        this.base = base;
    }

    @Override
    public final void onClick(View v) {
        switch (api) {
            case 0: {
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) base;
                downloadedListFragment.changeFilterType(FilterType.Video);
                return;
            }
            default:
                ViewControllerVast.i((ViewControllerVast) base, v);
                return;
        }
    }
}
