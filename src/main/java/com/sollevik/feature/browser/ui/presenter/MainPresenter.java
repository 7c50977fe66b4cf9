/*
 * Drives the main browser screen. It turns view requests into tasks and reacts to license state.
 * Most entry points read the attached view and return if there is none. Otherwise they hand a task
 * built with this presenter (and usually the view or its context) to the background executor.
 * onInit starts the shared TabController only once, and onTakeView starts a license refresh whose
 * callback shows an upgrade hint or a downgrade code. hideAll switches download acceleration from
 * license or default-browser status, and showQuad queues a single download.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import contract.MainPresenterContract;
import app.view.MainView;

import com.adjust.sdk.h_2;
import com.downloader.model.DownloadEntryData;
import com.facebook.internal.p_2;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;

import app.media2.UiUtils;

import app.browser.task.MainTabOpenTask;
import app.browser.task.TabRefreshRunner;
import app.browser.task.TabRestoreMessageTask;
import app.browser.task.TabSelectTask;
import app.browser.task.TabsLoadTask;

import app.billing.purchase.LicenseConfigStore;

import app.download2.TabController;

import app.download.tasks.DownloadManager2;

import app.remoteconfig.AppSettings;

import app.feature.accelerate.AccelerateManager;

import app.dialog.listener.AppUtils;

import billing.license.LicenseCache;

import app.callback2.ExitConfirmConsumer;

import app.playback.PlaybackCallback;

import downloadmodel.TabInfo;
import downloadmodel.TaskOptions;

import app.logging.DebugLog;

import player.events.DownloadTaskCreator;

import java.util.Collections;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

import app.billing.model.LicenseChangeType;
import app.billing.model.LicenseRefreshParams;
import app.billing.model.LoginType;

import app.mvp2.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> implements MainPresenterContract {

    public static final Logger2 LOG = Logger2.forClass(MainPresenter.class);

    /**
     * Shared TabController taken from the main-thread handler. initializer refers to this same
     * instance, so state set through either field, such as initialized, is seen by both.
     */
    public final TabController loader = TabController.getInstance(
        MainThreadHandler.instance);
    public final TabController initializer = loader;

    @Override
    public final void showPanel(final ExitConfirmConsumer consumer) {
        final MainView view = attachedView;
        if (view == null) {
            return;
        }

        final Context context = view.getContext();
        TaskExecutor.backgroundExecutor.execute(
            new TabRefreshRunner(this, context, consumer, 0));
    }

    @Override
    public final void showAlias(final long tabId, final String url) {
        final MainView view = attachedView;
        if (view == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(
            new MainTabOpenTask(this, view, url, tabId));
    }

    @Override
    public final void sendMessage(final long msgTo,
                            final Message msgFrom,
                            final String text,
                            final boolean data) {
        // Only the presence of a view is checked here; the task gets the target id, message, text
        // and flag but not the view.
        if (attachedView == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(
                new TabRestoreMessageTask(this, text, msgTo, data, msgFrom));
    }

    @Override
    public final void showInfo(final TaskOptions message) {
        final MainView view = attachedView;
        if (view == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(
            new TabsLoadTask(this, view.getContext(), message, view));
    }

    @Override
    public final void showTabItem(final TabInfo info) {
        final MainView view = attachedView;
        if (view == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(
            new com.facebook.internal.TabSwitchTask(this, info, view, 2));
    }

    @Override
    public final void onInit(final @Nullable Bundle savedState) {
        DebugLog.logFlag("onInit. savedState :", savedState != null, LOG);
        final p_2 initTask = new p_2(this, 2);
        final TabController matrixSource = loader;
        // Already started: run the task on the source's handler
        if (matrixSource.initialized) {
            // When the controller is already started, pending removes are flushed first and the
            // init task is posted to the controller's main handler instead of being run inline.
            matrixSource.applyPendingRemoves();
            matrixSource.mainHandler.post(initTask);
            return;
        }
        // The flag is set on the calling thread before the background start is queued. A second
        // onInit that arrives while that start is still running takes the branch above and does
        // not start the controller again.
        matrixSource.initialized = true;
        TaskExecutor.backgroundExecutor.execute(new h_2(2, matrixSource, initTask));
    }

    @Override
    public final void showId(final long itemId) {
        final MainView view = attachedView;
        if (view == null) {
            return;
        }

        TaskExecutor.backgroundExecutor.execute(new TabSelectTask(this, itemId, view));
    }

    @Override
    public final void onTakeView(final MainView view) {
        LOG.info("onTakeView");
        // Each newly taken view starts a license refresh with forceRefresh false; a forced refresh
        // needs an explicit setActive(true).
        setActive(false);
    }

    @Override
    public final void hideAll() {
        final MainView view = attachedView;
        if (view == null) {
            return;
        }

        final DownloadManager2 downloadManager = DownloadManager2.getInstance(
                view.getContext());

        // Acceleration is granted to licensed users, or when the default-browser benefit is
        // enabled and UiUtils.isSelfDefaultBrowser holds for the view's context.
        if (LicenseCache.getInstance().isLicensed() ||
            (AppUtils.isDefaultBrowserBenefitEnabled() &&
                UiUtils.isSelfDefaultBrowser(view.getContext()))) {

            // Views are hidden only when acceleration actually changes from off to on, so repeated
            // calls have no further effect.
            if (!downloadManager.isAccelerateEnabled()) {
                downloadManager.setAccelerateEnabled(true);
                view.hideAllViews();
            }
        } else if (downloadManager.isAccelerateEnabled()) {

            final AccelerateManager accelerateManager =
                AccelerateManager.getInstance();

            // While the accelerate manager's timer is set, acceleration stays on even without a
            // license; it is switched off and the header shown only once the timer is null.
            if (accelerateManager.timer != null) {
                return;
            }

            downloadManager.setAccelerateEnabled(false);
            view.showHeaderView();
        }
    }

    @Override
    public final void showQuad(final String fileName,
                         final String contentType,
                         final String url,
                         String referer) {

        final MainView view = attachedView;
        if (view == null) {
            return;
        }

        final DownloadEntryData entryData = new DownloadEntryData();

        if (!TextUtils.isEmpty(contentType)) {
            entryData.mimeType = contentType;
        } else {
            entryData.mimeType = "image/*";
        }

        entryData.fileName = fileName;
        entryData.url = url;

        // Cookies the WebView holds for this URL are copied into the entry; with a null URL the
        // lookup is skipped and cookies stay unset.
        if (url != null) {
            final String cookies = CookieManager.getInstance()
                .getCookie(url);

            entryData.cookies = cookies;
        }

        entryData.referrer = referer;

        final DownloadManager2 downloader = DownloadManager2.getInstance(
                view.getContext());

        final List<DownloadEntryData> entries =
                Collections.singletonList(entryData);
        // The one-element list runs on the download manager's own executor. The toast appears
        // right after queuing, before the download has started.
        downloader.executor.execute(new DownloadTaskCreator(1, downloader, entries));

        Toast.makeText(view.getContext(), R.string.downloading,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void setActive(final boolean isUpgrade) {
        final MainView view = this.attachedView;

        if (view == null) {
            return;
        }

        final LicenseCache licenseCache = LicenseCache.getInstance();

        // The callback may fire after the view is gone, so onLicenseChanged re-reads attachedView
        // instead of using the view captured above.
        final PlaybackCallback licenseCallback = new PlaybackCallback() {
            @Override
            public final void onRefreshFailed(
                    int errorCode,
                    @NonNull String skuGroup,
                    String errorMessage) {
                MainPresenter.LOG.info(
                        "onRefreshLicenseFailed, skuGroup:" + skuGroup +
                                ", errorCode:" + errorCode);
            }

            @Override
            public final void onLicenseChanged(
                    @NonNull String skuGroup,
                    @NonNull LicenseChangeType changeType,
                    @Nullable String errorMessage) {
                final MainView currentView = MainPresenter.this.attachedView;
                if (currentView == null) {
                    return;
                }

                // Any change other than the four downgrades ends here; only UPGRADE produces
                // visible feedback.
                if ((changeType != LicenseChangeType.DOWNGRADE_LIFE_TIME_TO_FREE) &&
                    (changeType != LicenseChangeType.DOWNGRADE_SUBS_EXPIRED) &&
                    (changeType != LicenseChangeType.DOWNGRADE_SUBS_PAUSED) &&
                    (changeType != LicenseChangeType.DOWNGRADE_OTHER_REASON)) {

                  if (changeType == LicenseChangeType.UPGRADE) {
                      currentView.showHint2();
                  }
                  return;
                }

                int errorType;
                // Downgrades map to a view code by enum position: ordinal 1 gives 2, 2 gives 3, 3
                // gives 4 and any other gives 1. A downgrade at ordinal 2 therefore calls
                // showCode(3, errorMessage).
                switch (changeType.ordinal()) {
                    case 1:
                        errorType = 2;
                        break;
                    case 2:
                        errorType = 3;
                        break;
                    case 3:
                        errorType = 4;
                        break;
                    default:
                        errorType = 1;
                }

                currentView.showCode(errorType, errorMessage);
            }
        };

        final AppSettings settings = AppSettings.getInstance();


        final String[] otherPackageNames = settings.getStringArray(
            settings.buildKey("com_LicenseOtherPackageNames"),
            null);

        // The refresh targets the default SKU group with anonymous login. forceCheck comes from a
        // stored config flag that defaults to false, and forceRefresh follows the isUpgrade
        // argument.
        final LicenseRefreshParams param = new LicenseRefreshParams();
        param.skuGroup = "default";
        final LoginType mode = param.loginType = LoginType.ANONYMOUS;
        final Context context = licenseCache.context;
        param.forceCheck = LicenseConfigStore.configLogger.getBoolean(
                context, "always_check_license_when_enter_main_ui ", false);
        param.forceRefresh = isUpgrade;
        final String packageName = param.appId = context.getPackageName();
        param.loginType = mode;
        param.skuGroup = "default";
        // If the license cache's context reports no package name, the app id falls back to the
        // main-thread handler's package name.
        if (packageName == null) {
            param.appId = MainThreadHandler.instance.getPackageName();
        }

        licenseCache.controller.refresh(param, licenseCallback);
    }
}
