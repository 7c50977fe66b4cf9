/*
 * Presents the download manager screen through the spinner contract. showSpinner and hideSpinner
 * queue a LayoutMeasureTask and a BackgroundTask on the shared executor. dismissSpinner brings the
 * download manager's accelerate flag in line with the user's entitlement and updates the view to
 * match. Every method does nothing without an attached view.
 */
package com.sollevik.feature.browser.ui.presenter;

import app.feature.accelerate.AccelerateManager;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.view.DownloadView;
import contract.SpinnerView;
import download.BackgroundTask;
import app.download.tasks.DownloadManager2;
import app.ui.helpers.LayoutMeasureTask;
import billing.license.LicenseCache;
import app.media2.UiUtils;
import app.mvp2.BasePresenter;
import app.dialog.listener.AppUtils;

public class DownloadManagerPresenter extends BasePresenter<DownloadView> implements SpinnerView {
    public static final Logger2 logger = new Logger2("DownloadManagerPresenter");

    @Override
    public final void showSpinner() {
        DownloadView downloadView = this.view;
        if (downloadView == null) {
            return;
        }
        LayoutMeasureTask measureTask = new LayoutMeasureTask(downloadView, 1);
        TaskExecutor.executor.execute(measureTask);
    }

    @Override
    public final void hideSpinner() {
        DownloadView downloadView = this.view;
        if (downloadView == null) {
            return;
        }
        BackgroundTask backgroundTask = new BackgroundTask(1, this, downloadView);
        TaskExecutor.executor.execute(backgroundTask);
    }

    @Override
    public final void dismissSpinner() {
        DownloadView downloadView = this.view;
        if (downloadView != null) {
            DownloadManager2 downloadManager2 = DownloadManager2.getInstance(downloadView.getContext());
            if (!LicenseCache.getInstance().isLicensed() && (!AppUtils.isDefaultBrowserBenefitEnabled() || !UiUtils.isSelfDefaultBrowser(downloadView.getContext()))) {
                if (!downloadManager2.isAccelerateEnabled()) {
                    return;
                }

                // A running AccelerateManager timer keeps acceleration on even without
                // entitlement.
                if (AccelerateManager.getInstance().timer != null) {
                    return;
                }

                downloadManager2.setAccelerateEnabled(false);
                downloadView.showHeader();
            } else if (!downloadManager2.isAccelerateEnabled()) {
                downloadManager2.setAccelerateEnabled(true);
                downloadView.hideContent();
            }

        }
    }

}
