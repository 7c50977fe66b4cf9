/*
 * Presenter for a browser tab view that turns view requests into background work. onViewAttached
 * fetches the shared controllers from the view's context and subscribes to EventBus, and
 * onViewDetached reverses that. Most request methods check that a view is attached, often also
 * that it has a context, and then queue a task holding this presenter on TaskExecutor.ioExecutor.
 * Event handlers and some tasks come back through MainThreadHandler.post. The presenter also owns
 * a single video-detection countdown and toggles URLs in a shared StringLookup set. Because clear,
 * showLabel and isValid use fields without null checks, onViewAttached must run before them.
 */
package com.sollevik.feature.browser.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import shortcutmodel.ShortcutItem;

import app.analytics.EventTracker;

import app.bookmark.BookmarkController;

import app.view.ActionDispatcher;
import app.view.BrowserView;

import com.applovin.impl.mediation.j0_2;
import com.applovin.impl.mediation.DesktopModeAddTask;
import com.applovin.impl.sdk.VideoDetectedNotifier;
import com.applovin.impl.sdk.x1_2;
import com.facebook.login.EventParams;
import com.facebook.login.t_2;
import app.dispatch4.TaskRunnable8;
import app.history2.BrowsingHistoryController;
import app.dispatch4.TaskRunnable10;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;

import app.detect.DispatchRunnable;

import app.dispatch.FolderListTask;
import app.dispatch.MultiActionTask;
import dispatch.RefreshTask;
import app.dispatch.SecurityActionTask;
import app.dispatch.TabIndexTask;

import app.download.tasks.DownloadController;
import app.download.tasks.DownloadManager2;
import app.download.tasks.ImagePreDownloadController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;

import app.license.LicenseStatusEvent;

import app.list.type.SwipeType;
import app.list.type.TextType;

import app.mvp2.BasePresenter;

import app.mvp.MvpView;

import news.core.NewsRequestHandle;

import org.greenrobot.eventbus.ThreadMode;

import app.prefs.BrowserPrefs;

import navigator.SearchShortcutNavigator;

import app.download2.StringLookup;
import app.download2.TabController;

import app.browser.task.BookmarkCheckTask;
import app.browser.task.BookmarkRemoveTask;
import app.browser.task.CheckFileTask;
import app.browser.task.FocusInputTask;
import app.browser.task.HistoryItemReplaceTask;
import app.browser.task.HomeItemsLoader;
import tabtasks.NoteTask;
import app.browser.task.ThumbnailSaveTask;
import app.browser.task.TabActivateTask;
import app.browser.task.TabIndexChangeTask;
import app.browser.task.TabTitleUpdateTask;
import app.browser.task.TopNewsLoader;

import app.media2.BrowserTrackHelper;
import app.file2.UrlUtils;


import weather.GeoRequestParamInfo;

public class WebBrowserTabPresenter extends BasePresenter implements ActionDispatcher {
    /**
     * The logger is static and public, and ResponseErrorHandler writes through it too.
     */
    public static final Logger2 LOG = new Logger2("WebBrowserTabPresenter");

    public SearchShortcutNavigator searchShortcutNavigator;
    public BookmarkController bookmarkController;
    public BrowsingHistoryController dataManager;
    /**
     * This TabController comes from MainThreadHandler.instance in onCreate, while tabController
     * comes from the view's context in onViewAttached; only this one gets the tab-count listener.
     */
    public TabController matrixSource;
    /**
     * Holds the normalized URLs that showLabel toggles and isValid reads; its keys are changed
     * only under its writeLock.
     */
    public StringLookup desktopHostCache;
    public TabController tabController;
    /**
     * Holds at most one detection timer, because showItemWith cancels the old one before making a
     * new one, and onTick clears it after a success.
     */
    public CountDownTimer detectTimer;
    public NewsRequestHandle newsRequestHandle;
    public SwipeType swipeType;
    public TextType textType;
    public ArrayList homeItems;
    public ArrayList newsItems;
    public String currentUrl;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so the contains check in showRange and the remove in hideKeyboard both
     * act on the same listener object.
     */
    public final TabIndexChangeTask tabIndexChangeTask = new TabIndexChangeTask(this);

    @Override
    public final void onViewAttached(MvpView view) {
        // The attached view must be a BrowserView, or this cast throws before anything is set up
        // or registered.
        BrowserView browserView = (BrowserView) view;
        Context context = browserView.getContext();
        // These lookups must finish before any call to clear, showLabel or isValid, because those
        // methods dereference the fields without checks.
        this.searchShortcutNavigator = new SearchShortcutNavigator(context);
        this.bookmarkController = BookmarkController.getInstance(context);
        this.dataManager = BrowsingHistoryController.getInstance(context);
        this.desktopHostCache = StringLookup.getInstance();
        this.tabController = TabController.getInstance(context);
        // Paired with the unregister in onViewDetached; while registered, the @Subscribe handlers below
        // receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // Until onCreate runs, matrixSource is null, and showRange and hideKeyboard skip the
        // listener work instead of failing.
        this.matrixSource = TabController.getInstance(MainThreadHandler.instance);
    }

    @Override
    public final void onViewDetached() {
        EventBus.getDefault().unregister(this);
        // Cancelled and cleared so a second detach finds nothing left to cancel.
        NewsRequestHandle news = this.newsRequestHandle;
        if (news != null) {
            news.cancel();
            this.newsRequestHandle = null;
        }
    }

    @Override
    public final void showRange(int index, int position, String url) {
        BrowserView browserView = (BrowserView) this.view;
        if (browserView != null) {
            Context context = browserView.getContext();
            if (context != null) {
                TaskExecutor.ioExecutor.execute(new RefreshTask(3, this, context));
            }
        }
        BrowserView browserView2 = (BrowserView) this.view;
        if (browserView2 != null && browserView2.getContext() != null) {
            TaskExecutor.ioExecutor.execute(new TabActivateTask(this, url, index));
        }
        // Runs even when this method had no view; setPosition makes its own view and context
        // check.
        setPosition(position);
        TabController source = this.matrixSource;
        if (source != null) {
            List listeners = source.tabCountChangedListeners;
            TabIndexChangeTask listener = this.tabIndexChangeTask;
            // The membership check keeps the listener from being added twice, so calling showRange
            // again and then hideKeyboard once still detaches it fully.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public final void setPosition(int position) {
        BrowserView browserView = (BrowserView) this.view;
        if (browserView != null) {
            Context context = browserView.getContext();
            if (context != null) {
                LOG.info("loadHomeViewData");
                TaskExecutor.ioExecutor.execute(new HomeItemsLoader(this, context, position));
            }
        }
    }

    @Override
    public final void hideKeyboard() {
        TabController source = this.matrixSource;
        if (source != null) {
            source.tabCountChangedListeners.remove(this.tabIndexChangeTask);
        }
    }

    @Override
    public final void clear() {
        // Pending removals are undone synchronously on the calling thread before the focus task is
        // posted to the main thread, so that task runs after the undo.
        this.bookmarkController.undoPendingRemoves();
        MainThreadHandler.post(new FocusInputTask(this, 0));
    }

    @Override
    public final void setDate(long tabId, String title) {
        // When no view is attached, the update is dropped and no task is queued; the same guard
        // recurs in the methods below.
        if (((BrowserView) this.view) == null) {
            return;
        }
        TaskExecutor.ioExecutor.execute(new TabTitleUpdateTask(this, tabId, title));
    }

    @Override
    public final void showEntry(int index, String title, String url) {
        if (((BrowserView) this.view) == null) {
            return;
        }
        TaskExecutor.ioExecutor.execute(new HistoryItemReplaceTask(this, url, title, index));
    }

    @Override
    public final void setFlags(boolean loadMore, boolean refresh, boolean initial) {
        LOG.info("loadMoreNews");
        BrowserView browserView = (BrowserView) this.view;
        if (browserView != null) {
            Context context = browserView.getContext();
            if (context != null) {
                // The flags reach TopNewsLoader in reverse order: a call setFlags(true, false,
                // false) passes initial=false, refresh=false, loadMore=true.
                TaskExecutor.ioExecutor.execute(new TopNewsLoader(this, initial, refresh, loadMore, context));
            }
        }
    }

    @Override
    public final void showSource(@Nullable GeoRequestParamInfo geoRequestParamInfo) {
        BrowserView browserView = (BrowserView) this.view;
        if (browserView != null) {
            Context context = browserView.getContext();
            if (context != null) {
                TaskExecutor.ioExecutor.execute(new TaskRunnable8(this, context, geoRequestParamInfo, 3));
            }
        }
    }

    @Override
    public final void showPair(String name, String value) {
        if (((BrowserView) this.view) == null) {
            return;
        }
        // The arguments are swapped on the way in, so showPair("a", "b") builds TaskRunnable10
        // with "b" before "a".
        TaskExecutor.ioExecutor.execute(new TaskRunnable10(this, value, name, 5));
    }

    @Override
    public final void showHint(String url) {
        BrowserView browserView = (BrowserView) this.view;
        if (browserView != null) {
            Context context = browserView.getContext();
            if (context != null) {
                TaskExecutor.ioExecutor.execute(new BookmarkRemoveTask(0, url, this, context));
            }
        }
    }

    @Override
    public final void showEmptyState() {
        if (((BrowserView) this.view) == null) {
            return;
        }
        TaskExecutor.ioExecutor.execute(new com.ironsource.lifecycle.d_2(this, 1));
    }

    @Override
    public final void showCaption(String url) {
        // Unlike its neighbours, this method has no view check and uses cacheExecutor, so the
        // bookmark check is queued even while detached.
        TaskExecutor.cacheExecutor.execute(new BookmarkCheckTask(this, url));
    }

    @Override
    public final void showStyle(ShortcutItem actionInfo) {
        if (((BrowserView) this.view) == null) {
            return;
        }
        TaskExecutor.ioExecutor.execute(new FolderListTask(2, this, actionInfo));
    }

    @Override
    public final void showMessagePair(String title, String message) {
        if (((BrowserView) this.view) == null) {
            return;
        }
        // message is passed ahead of title, the reverse of the parameter order.
        TaskExecutor.ioExecutor.execute(new MultiActionTask(this, message, title));
    }

    @Override
    public final void showFormat(ShortcutItem actionInfo) {
        if (((BrowserView) this.view) == null) {
            return;
        }
        TaskExecutor.ioExecutor.execute(new TabIndexTask(this, actionInfo, 1));
    }

    @Override
    public final void showDetail(String url, String title) {
        if (((BrowserView) this.view) == null) {
            return;
        }
        TaskExecutor.ioExecutor.execute(new SecurityActionTask(this, url, 2, title));
    }

    @Override
    public final void showSummary(String text) {
        if (((BrowserView) this.view) == null) {
            return;
        }
        TaskExecutor.ioExecutor.execute(new t_2(4, this, text));
    }

    @Override
    public final void showNote(long tabId, String note) {
        if (((BrowserView) this.view) == null) {
            return;
        }
        TaskExecutor.ioExecutor.execute(new NoteTask(this, tabId, note));
    }

    @Override
    public final void showNameText(String name) {
        BrowserView browserView = (BrowserView) this.view;
        if (browserView != null && browserView.getContext() != null) {
            TaskExecutor.ioExecutor.execute(new CheckFileTask(this, name));
        }
    }

    @Override
    public final void setMode(int textZoom) {
        Context context;
        BrowserView browserView = (BrowserView) this.view;
        if (!(browserView == null || (context = browserView.getContext()) == null)) {
            BrowserPrefs.prefs.putInt(context, textZoom, "web_text_zoom");
            browserView.setColumn(textZoom);
        }
    }

    @Override
    public final void showItemWith(DownloadController downloadController, String url) {
        CountDownTimer countDownTimer = this.detectTimer;
        Logger2 logger2 = LOG;
        if (countDownTimer != null) {
            logger2.info("Timer has been created.");
            this.detectTimer.cancel();
            this.detectTimer = null;
        }
        BrowserTrackHelper.getInstance();
        Logger2 trackLog = BrowserTrackHelper.LOG;
        trackLog.info("startDetectInSpecialUrl. url:" + url);
        // An empty or null URL, or one with no category, sends no start event, but the timer is
        // still created below.
        if (!TextUtils.isEmpty(url)) {
            String category = BrowserTrackHelper.getUrlCategory(url);
            if (category != null) {
                trackLog.info("startDetectInSpecialUrl. send event. url:" + url);
                EventTracker tracker = EventTracker.getInstance();
                // For example, a category value c produces the event name "detect_start_v2_"
                // followed by c; the success event below uses the prefix "detect_success_v2_" the
                // same way.
                String eventName = "detect_start_v2_".concat(category);
                HashMap map = EventParams.of("web_url", url);
                map.put("host", UrlUtils.getHost(url));
                tracker.sendEvent(eventName, map);
            }
        }
        logger2.info("Create timer.");
        // Checks every second for up to 8 seconds whether a video was detected on the page.
        this.detectTimer = new CountDownTimer(8000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2 presenterLog = WebBrowserTabPresenter.LOG;
                presenterLog.info("startUrlDetectTrackTimer : onTick.");
                // A task count above zero for this URL counts as a detection; zero lets the
                // countdown keep ticking.
                if (downloadController.getTaskCount(url) > 0) {
                    BrowserTrackHelper.getInstance();
                    Logger2 helperLog = BrowserTrackHelper.LOG;
                    helperLog.info("detectSpecialUrlSuccess. url:" + url);
                    if (!TextUtils.isEmpty(url)) {
                        String category = BrowserTrackHelper.getUrlCategory(url);
                        if (category != null) {
                            helperLog.info("detectSpecialUrlSuccess. send event. url:" + url);
                            EventTracker tracker = EventTracker.getInstance();
                            String eventName = "detect_success_v2_".concat(category);
                            HashMap successMap = EventParams.of("web_url", url);
                            successMap.put("host", UrlUtils.getHost(url));
                            tracker.sendEvent(eventName, successMap);
                        }
                    }
                    presenterLog.info("startUrlDetectTrackTimer : cancel");
                    WebBrowserTabPresenter presenter = WebBrowserTabPresenter.this;
                    // Cancelling inside onTick stops any later ticks and keeps onFinish from
                    // running, so a URL never gets both a success and a failure event from one
                    // timer.
                    if (presenter.detectTimer != null) {
                        presenterLog.info("Timer has been cancel");
                        presenter.detectTimer.cancel();
                        presenter.detectTimer = null;
                    }
                }
            }

            @Override
            public void onFinish() {
                WebBrowserTabPresenter.LOG.info("startUrlDetectTrackTimer : onFinish.");
                BrowserTrackHelper.getInstance();
                Logger2 helperLog = BrowserTrackHelper.LOG;
                helperLog.info("detectSpecialUrlFail. url:" + url);
                // The failure report uses the same empty-URL and category test as the start event,
                // so it is sent only for URLs whose start was reported.
                if (!TextUtils.isEmpty(url) && BrowserTrackHelper.getUrlCategory(url) != null) {
                    String commonJsVersion = BrowserTrackHelper.getCommonJsVersion();
                    String hostJsVersion = BrowserTrackHelper.getHostJsVersion(url);
                    helperLog.info("detectSpecialUrlFail. send event. url:" + url);
                    EventTracker tracker = EventTracker.getInstance();
                    HashMap failMap = com.ralnevan.insight.e.a.c_2.a("source", "website", "web_url", url);
                    failMap.put("host", UrlUtils.getHost(url));
                    failMap.put("common_js_version", commonJsVersion);
                    failMap.put("host_js_version", hostJsVersion);
                    failMap.put("app_version_code", BrowserTrackHelper.getAppVersionCode());
                    // error_code is always "0" on this path.
                    failMap.put("error_code", String.valueOf(0));
                    tracker.sendEvent("detect_fail_auto_report", failMap);
                }
            }
        }.start();
    }

    @Override
    public final void setThumbnail(long tabId, Bitmap bitmap) {
        // A null bitmap or a missing view skips the save entirely.
        if (!(((BrowserView) this.view) == null || bitmap == null)) {
            TaskExecutor.ioExecutor.execute(new ThumbnailSaveTask(this, tabId, bitmap));
        }
    }

    @Override
    public final void showLabel(String url) {
        // Toggles the normalized URL in StringLookup: a key already present is removed, a
        // missing one is added. A null normalized URL makes the call a no-op.
        String normalizeUrl = app.file2.UrlUtils.normalizeUrl(url);
        if (normalizeUrl != null) {
            // The in-memory set changes on the calling thread before the executor task is queued,
            // so an isValid call made right after showLabel already sees the new state.
            if (this.desktopHostCache.contains(normalizeUrl)) {
                StringLookup cache = this.desktopHostCache;
                Lock lock = cache.writeLock;
                lock.lock();
                try {
                    cache.keys.remove(normalizeUrl);
                } finally {
                    lock.unlock();
                }
                // The removal task gets the same cache and normalized key after the in-memory
                // remove has finished.
                TaskExecutor.cacheExecutor.execute(new j0_2(4, cache, normalizeUrl));
            } else {
                StringLookup cache = this.desktopHostCache;
                Lock lock = cache.writeLock;
                lock.lock();
                try {
                    cache.keys.add(normalizeUrl);
                } finally {
                    lock.unlock();
                }
                // The add task follows the in-memory add, mirroring the removal branch above.
                TaskExecutor.cacheExecutor.execute(new DesktopModeAddTask(4, cache, normalizeUrl));
            }
        }
    }

    @Override
    public final boolean isValid(String url) {
        String normalizeUrl = app.file2.UrlUtils.normalizeUrl(url);
        if (normalizeUrl != null) {
            return this.desktopHostCache.contains(normalizeUrl);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(@NonNull DownloadManager2.DownloadTaskUpdateEvent taskEvent) {
        Context context;
        if (taskEvent.updateType != DownloadManager2.TaskEvent.ProgressChange && ((BrowserView) this.view) != null && (context = ((BrowserView) this.view).getContext()) != null) {
            TaskExecutor.ioExecutor.execute(new RefreshTask(3, this, context));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent licenseStatusEvent) {
        BrowserView browserView = (BrowserView) this.view;
        if (browserView != null) {
            browserView.hideWeather();
        }
    }

    @Subscribe
    public void onVideoDetectedEvent(DownloadController.VideoDetectedEvent videoDetectedEvent) {
        MainThreadHandler.post(new VideoDetectedNotifier(3, this, videoDetectedEvent));
    }

    @Subscribe
    public void onVideoUrlUpdatedEvent(DownloadController.VideoUrlUpdatedEvent videoUrlUpdatedEvent) {
        MainThreadHandler.post(new x1_2(2, this, videoUrlUpdatedEvent));
    }

    @Subscribe
    public void onValidFileDownloadedEvent(ImagePreDownloadController.ImageUrlKey imageUrlKey) {
        MainThreadHandler.post(new DispatchRunnable(1, this, imageUrlKey));
    }
}
