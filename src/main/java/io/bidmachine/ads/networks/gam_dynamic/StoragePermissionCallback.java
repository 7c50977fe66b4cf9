package io.bidmachine.ads.networks.gam_dynamic;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.permission.PermissionRequester;
import app.view.DownloadGroupView;

/**
 * Holder of the program's own code, built as {@code new StoragePermissionCallback(presenter, requester)}: the answer to
 * the storage permission request of DownloadedListPresenter.handleAction. A grant loads the list
 * again with the current filter; a denial clears the request flag and closes the screen
 * (DownloadGroupView.refreshGroup).
 */
public final class StoragePermissionCallback implements PermissionRequester.PermissionResultCallback {
    public final Object a;
    public final Object b;

    public StoragePermissionCallback(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        DownloadedListPresenter presenter = (DownloadedListPresenter) a;
        if (granted) {
            presenter.loadWithFilter(presenter.filterHolder);
            return;
        }
        presenter.permissionRequested = false;
        DownloadGroupView view = (DownloadGroupView) presenter.view;
        if (view != null) {
            view.refreshGroup();
        }
    }
}
