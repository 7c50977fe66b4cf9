/*
 * Defers one of several unrelated actions until the Runnable is run, chosen by the integer type.
 * Up to four arguments are stored as plain Objects, and each case casts them to the types it
 * needs. The cases forward a media load-cancel event, release a camera preview surface, load
 * browser tabs, delegate ad and media calls, create a vault folder, time out a pending
 * foreground-service start, or show an interstitial ad. The caller must put objects of the
 * expected types in the matching slots, or run() throws ClassCastException.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImplSteps;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;
import com.belnorex.models.VaultFolderInfo;
import com.belnorex.presenters.BaseFileOptionsPresenter;

import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.source.LoadEventInfo;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;

import java.util.List;

import app.log2.MainThreadRunner;
import app.camera.Logger2;
import app.callback.CallbackAdapter;
import app.callback.CameraResultHolder;
import app.download2.TabController;
import app.settings.AppSettings;
import app.tabs.TabRequest;
import com.google.common.util.concurrent.ListenableFuture;
import vault.storage.VaultFolderDao;
import app.prefs.BrowserPrefs;
import app.view2.MainView;
import app.ui.drawable.DispatchRunnable;
import app.browser.task.MixedEventTask;
import app.download.view.NewsView;
import bookmark.tasks.UiDispatchRunnable;
import app.file2.ForegroundServiceStarter;
import ads2.InterstitialAdHelper;

/**
 * Every type other than 0 through 6 falls into the default branch, so an out-of-range type shows
 * an interstitial ad instead of failing.
 */
public final class ActionTaskA implements Runnable {
    // Selects which action run() performs.
    public final int type;
    /**
     * The argument slots have no fixed meaning; for type 2, first is the presenter, second a
     * Context, third a TabRequest or null, and fourth a NewsView.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The type comes last, and nothing checks that it is in range or that the arguments fit the
     * chosen case.
     */
    public ActionTaskA(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((PlaylistSources.EventForwarder) this.first).this$0.eventListener.onLoadCanceled((Integer) ((Pair) this.second).first, (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) ((Pair) this.second).second, (com.google.android.exoplayer2.source.LoadEventInfo) this.third, (com.google.android.exoplayer2.source.MediaLoadData) this.fourth);
                return;
            case 1:
                androidx.camera.view.e_2 textureView = (androidx.camera.view.e_2) this.first;
                Logger2.debug("TextureViewImpl", "Safe to release surface.");
                // The listener is notified and cleared before the surface is released, so a later
                // run of the same view finds it null and does not notify it again.
                androidx.camera.view.c_2.a_2 listener = textureView.l;
                if (listener != null) {
                    listener.a();
                    textureView.l = null;
                }
                ((Surface) this.second).release();
                // The == checks compare references, so g and h are cleared only while they still
                // hold the exact future and holder this task captured; values set after this task
                // was created stay in place.
                if (textureView.g == ((ListenableFuture) this.third)) {
                    textureView.g = null;
                }
                if (textureView.h == ((CameraResultHolder) this.fourth)) {
                    textureView.h = null;
                    return;
                }
                return;
            case 2:
                MainPresenter mainPresenter = (MainPresenter) this.first;
                // The incognito flag is read from preferences through the controller's context; it
                // decides which tab list is loaded and the mode of any tab created below.
                boolean incognito = BrowserPrefs.isCurrentTabInIncognito(TabController.getInstance((Context) this.second).context);
                app.lifecycle2.Logger2 log = MainPresenter.LOG;
                log.info(CallbackAdapter.appendFlag("loadTabs, isIncognito : ", incognito));
                TabRequest tabRequest = (TabRequest) this.third;
                TabController tabController = mainPresenter.initializer;
                // A null request skips straight to loading the existing tabs.
                if (tabRequest != null) {
                    if (tabRequest.openInNewTab) {
                        log.info("load new tab");
                        tabController.createTab(tabRequest.url, 0, incognito, false, tabRequest.tabMode);
                    } else {
                        // TextUtils.isEmpty treats null and "" alike, so a request with no URL
                        // leaves the current tab as it is.
                        if (!TextUtils.isEmpty(tabRequest.url)) {
                            tabController.updateTabUrl(AppSettings.getCurrentTabId(tabController.context), tabRequest.url);
                        }
                    }
                }
                List tabs = incognito ? tabController.getTabs(true) : tabController.getTabs(false);
                // With no tabs in the current mode, a tab with a null URL and mode 1 is created
                // and UI dispatch 3 is posted; otherwise the tab list goes to the main thread
                // together with the NewsView.
                if (tabs.isEmpty()) {
                    mainPresenter.initializer.createTab(null, 0, incognito, false, 1);
                    MainThreadRunner.post(new UiDispatchRunnable(3, mainPresenter, incognito));
                    return;
                } else {
                    MainThreadRunner.post(new MixedEventTask(0, mainPresenter, (NewsView) this.fourth, tabs, incognito));
                    return;
                }
            case 3:
                MaxFullscreenAdImplSteps.c((MaxFullscreenAdImpl) this.first, (String) this.second, (String) this.third, (Activity) this.fourth);
                return;
            case 4:
                MediaSourceList.a_2.l((MediaSourceList.a_2) this.first, (Pair) this.second, (LoadEventInfo) this.third, (MediaLoadData) this.fourth);
                return;
            case 5:
                BaseFileOptionsPresenter baseFileOptionsPresenter = (BaseFileOptionsPresenter) this.first;
                // A new DAO is built from the view's context on each run.
                VaultFolderDao vaultFolderDao = new VaultFolderDao(((MainView) this.second).getContext());
                String str = (String) this.third;
                // A duplicate name posts UI dispatch 5 and inserts nothing.
                if (vaultFolderDao.existsByName(str)) {
                    MainThreadRunner.post(new DispatchRunnable(baseFileOptionsPresenter, 5));
                    return;
                }
                // The new folder is top level (parentId -1), empty, sorted first, and stamped with
                // the current time in milliseconds.
                VaultFolderInfo vaultFolderInfo = new VaultFolderInfo();
                vaultFolderInfo.name = str;
                vaultFolderInfo.parentId = -1;
                vaultFolderInfo.childFileCount = 0;
                vaultFolderInfo.addTime = System.currentTimeMillis();
                vaultFolderInfo.sortIndex = 0;
                // The code treats an insert result of -1 as failure and only logs it; any other
                // result posts dispatch 27 with the fourth list.
                if (vaultFolderDao.insert(vaultFolderInfo) != -1) {
                    MainThreadRunner.post(new app.dispatch.DispatchRunnable(27, baseFileOptionsPresenter, (List) this.fourth));
                    return;
                } else {
                    BaseFileOptionsPresenter.LOG.error("insert new folder into db failed", null);
                    return;
                }
            case 6:
                ForegroundServiceStarter foregroundServiceStarter = (ForegroundServiceStarter) this.first;
                // Removing the entry claims the pending start keyed by the string, so the timeout
                // is reported only if the start is still pending; a null result means it was
                // already handled and nothing happens.
                Object remove = foregroundServiceStarter.pendingStarts.remove((String) this.second);
                if (remove != null) {
                    app.lifecycle2.Logger2 logger = ForegroundServiceStarter.logger;
                    StringBuilder stringBuilder = new StringBuilder("==> doStartForegroundService, timeout: ");
                    stringBuilder.append((Intent) this.third);
                    logger.info(stringBuilder.toString());
                    ((ForegroundServiceStarter.StartCallback) this.fourth).onResult(false);
                    return;
                }
                return;
            default:
                // Nothing happens while the activity is finishing. The loading callback is
                // optional; its progress is dismissed before the ad is shown.
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.first;
                if (!activity.isFinishing()) {
                    InterstitialAdHelper.InterstitialLoadingCallback loadingCallback = (InterstitialAdHelper.InterstitialLoadingCallback) this.second;
                    if (loadingCallback != null) {
                        loadingCallback.dismissProgress(activity);
                    }
                    // The fourth slot supplies the string argument and the third slot the callback
                    // for showAd.
                    InterstitialAdHelper.showAd(activity, (String) this.fourth, (InterstitialAdHelper.InterstitialCallback) this.third);
                    return;
                }
                return;
        }
    }
}
