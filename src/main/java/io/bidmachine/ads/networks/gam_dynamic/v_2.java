package io.bidmachine.ads.networks.gam_dynamic;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivityHolder;
import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.download.tasks.DownloadManager2;
import app.gesture.TapListener;
import app.view.DownloadGroupView;

/**
 * Holder of the program's own code, built as {@code new v_2(target)}.
 * As a DownloadManager2.Callback (DownloadedListPresenter.showOne): the task whose file was gone is
 * downloaded again, so the downloaded list is loaded again while its view is attached.
 * As the photo pager's outside-tap listener (a is a DownloadTaskPhotoViewActivity page holder): a
 * tap beside the photo flips the controls, as a tap on it does.
 */
public final class v_2 implements DownloadManager2.Callback, TapListener {
    public final Object a;

    public v_2(Object a) {
        this.a = a;
    }

    @Override
    public final void onComplete() {
        DownloadGroupView view = (DownloadGroupView) ((DownloadedListPresenter) a).view;
        if (view != null) {
            view.hideEmptyGroup();
        }
    }

    @Override
    public void onTap() {
        DownloadTaskPhotoViewActivityHolder itemListener =
                ((DownloadTaskPhotoViewActivity.PhotoPagerAdapter.PhotoViewHolder) a).adapter.itemListener;
        if (itemListener != null) {
            DownloadTaskPhotoViewActivity activity = itemListener.activity;
            if (activity.controlsVisible) {
                activity.hideControls();
            } else {
                activity.showControls();
            }
        }
    }
}
