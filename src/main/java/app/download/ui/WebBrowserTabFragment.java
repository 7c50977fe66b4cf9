/*
 * A single browser tab as an MVP fragment. It hosts a TabWebView together with a location bar, a
 * bottom bar, a home view, an error view and a movable video button. The bound presenter is
 * reached through presenterHolder, and it hands results back through the overridden BrowserView
 * methods: tab counts, weather, download states and bookmark states. Page events from the web view
 * switch between the home view and the page, refresh the bars, store thumbnails and feed the
 * WebMediaDetector, whose callback turns found videos into pre-download tasks and opens
 * DetectActivity. onViewCreated wires every field, and activateTab, updateForUrl and most other
 * methods rely on that, so they must not run before it. Hiding, showing, pausing and resuming map
 * onto activateTab and deactivateTab.
 */
package app.download.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ironsource.ci_2;
import com.ironsource.di_2;
import com.sollevik.common.ui.view.AddBookmarkBottomMessageBar;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.activity.DetectActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.view.BrowserBottomBar;
import com.sollevik.feature.browser.ui.view.BrowserLocationBar;
import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;
import com.sollevik.feature.browser.ui.view.TabWebView;
import com.sollevik.feature.browser.ui.view.WebBrowserErrorView;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;
import com.sollevik.feature.browser.ui.view.WebBrowserPopupMenuHeaderView;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.sollevik.feature.qrscan.ui.QrCodeScanActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ShowcaseView;
import com.welvelix.common.weathercore.data.model.TodayWeatherInfo;
import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;

import dravovex.AdDirector;
import dravovex.InterstitialAdController;
import app.analytics.EventTracker;
import app.media2.SetDefaultBrowserPrompter;
import app.browser.ui2.BadgeCountRunnable;
import app.browser.ui2.DownloadStartListener;
import app.browser.ui2.WeatherUpdateRunnable;
import app.browser.ui2.WebViewContextMenuListener;
import app.callback.ActivityCallback;
import app.dispatch.BackForwardRestoreTask;
import app.callback.TaskRunnable;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;
import browserconfig.UserAgent;
import app.view.ActionDispatcher;
import app.view.BrowserView;
import app.control.ActionCallback;
import app.control.CallbackHolder;
import app.desktopmode.DesktopTipChecker;
import app.desktopmode.TikTokDesktopTip;
import jump.JumpTracker;
import app.tasks5.MediaDetectCallback;
import app.tasks5.WebMediaDetector;
import app.mediainfo.ImageListResult;
import app.mediainfo.MediaFetchResult;
import app.mediainfo.VideoEntry;
import app.dialog2.DetectingDialog;
import app.download3.DownloadTask;
import downloadmodel.MediaType;
import app.download.model.DownloadState;
import app.tabs.model.TabRecord;
import activity.DialogShowDismissDelegate;
import downloadmodel.TransferCounts;
import downloadstate.TaskState;
import app.download3.DownloadTask2;
import app.download3.ImagePreDownloader;
import app.download3.TaskKey;
import app.tabs.model.FilterType;
import app.ui.CallbackAdapter;
import fab.HideVideoFabTask;
import app.media3.FavIconLoader;
import app.home.feed.HomeFeedAdapter;
import app.dragselect.HomeListener;
import app.list.type.ViewType;
import app.browser.callback.BrowserCallback;
import billing.license.LicenseCache;
import app.mvp.MvpFragment;
import app.mvp.PresenterHolder;
import one.browser.video.downloader.web.navigation.R;
import permission.PermissionRequester;
import permission.PermissionResultCallback;
import app.browser.ui.ActionPopupMenu;
import app.browser.ui.EmptyDismissListener;
import app.browser.ui.MenuClickListener;
import app.download.tasks.DownloadController;
import app.download.tasks.ImagePreDownloadController;
import app.prefs.BrowserPrefs;
import app.presenter.BindPresenter;
import app.ratestar.RateStarManager;
import app.rule.CommonRateRule;
import app.rule.IncognitoTabRule;
import app.rule.StringKeyRule;
import app.remoteconfig.AppSettings;
import app.remoteconfig.ResultHandler;
import app.download.retry.DownloadRetryController;
import app.mireria.ScanCallbackAdapter;
import shortcutmodel.ShortcutItem;
import app.shortcut2.EditShortcutDialog;
import app.util.DensityUtils;
import app.file2.FileUtils;
import app.util.ObjectCache;
import app.util.SystemUtils;
import app.weather.WeatherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One browser tab. Views send their events in through the listeners built in the constructor. The
 * presenter answers through the view methods overridden below. tabId identifies the tab and
 * survives recreation through the saved state.
 */
@BindPresenter(WebBrowserTabPresenter.class)
public class WebBrowserTabFragment extends MvpFragment<ActionDispatcher> implements BrowserView {
    /**
     * Shared with the inner callbacks. Most log lines include tabId, so messages from several tabs
     * can be told apart.
     */
    public static final Logger2 LOG = new Logger2(WebBrowserTabFragment.class.getSimpleName());

    /**
     * Created in onViewCreated, where its launcher is also registered. requestLocation calls it,
     * so location must not be requested before the view exists.
     */
    public PermissionRequester permissionRequester;

    /**
     * Every launcher is registered in onViewCreated with its own result callback, and is null
     * until then. That is why onActionBegin checks qrScanLauncher first.
     */
    public ActivityResultLauncher<Intent> fileManagerLauncher;
    public ActivityResultLauncher<Intent> webActivityLauncher;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public ActivityResultLauncher<Intent> historyLauncher;
    public ActivityResultLauncher<Intent> newsListLauncher;
    public ActivityResultLauncher<Intent> qrScanLauncher;
    public ActivityResultLauncher<Intent> bookmarkLauncher;
    public ActivityResultLauncher<Intent> exitLauncher;
    public ActivityResultLauncher<Intent> feedbackLauncher;
    public ActivityResultLauncher<Intent> searchLauncher;
    public ActivityResultLauncher<Intent> detectLauncher;
    public ActivityResultLauncher<Intent> downloadLauncher;

    public long tabId;
    public View rootView;
    public TabWebView webView;
    public BrowserLocationBar locationBar;
    public BrowserBottomBar bottomBar;
    public WebBrowserPopupMenuHeaderView popupMenuHeader;
    public ActionPopupMenu popupMenu;
    public WebBrowserHomeView homeView;
    public WebBrowserErrorView errorView;
    public RelativeLayout downloadGuideTips;
    public AddBookmarkBottomMessageBar bookmarkMessageBar;
    public MovableFloatingActionButtonLayout movableFabLayout;
    public ShowcaseView showcaseView;
    /**
     * Elapsed-realtime of the last media result that opened DetectActivity. onMediaFetched drops
     * results that arrive within 500 ms of it.
     */
    public long lastDetectTime;
    /**
     * Both controllers are fetched in onViewCreated. The detector callbacks and the count loaders
     * check them for null before use.
     */
    public ImagePreDownloadController imagePreDownloadController;
    public DownloadController videoPreDownloadController;

    /**
     * Set by the detector's onError when the parsed error_code equals the one checked there.
     */
    public boolean isErrorBlocked = false;
    /**
     * Starts at construction and is refreshed on each activateTab. It uses the elapsed-realtime
     * clock, so changes to the wall clock do not move it.
     */
    public long lastActiveTime = SystemClock.elapsedRealtime();
    /**
     * The page url last seen by onImageFetched. When the web view's url differs from it, that
     * callback runs its page-change steps once and stores the new url here.
     */
    public String lastUrl = null;
    /**
     * The tab's media detector, initialized in onViewCreated with the web view and detectCallback.
     * Its background web view, when present, is paused and resumed with the fragment.
     */
    public final WebMediaDetector webViewManager = new WebMediaDetector();
    public final JumpTracker jumpTracker = new JumpTracker();
    /**
     * Cached so that a popup header built after the presenter reports the state still starts with
     * it. setChecked and setEnabled write these two values.
     */
    public boolean bookmarked = false;
    public boolean quickAccessEnabled = false;
    /**
     * Taken from the "browser_mode" argument in onCreateView, and 1 when absent. It is passed to
     * the location bar and to the presenter's showRange.
     */
    public int browserMode = 1;

    /**
     * The same holder as the inherited presenterHolder, under a second name.
     */
    public final PresenterHolder<ActionDispatcher> presenterStore = presenterHolder;
    /** Shows and dismisses this tab's dialogs; set when the tab is attached. */
    public DialogShowDismissDelegate dialogController;

    /**
     * Gives the desktop tip checker a view of this tab: its current url, whether the presenter's
     * isValid accepts that url, and a way to switch the web view's desktop mode.
     */
    public final DesktopTipChecker desktopTipChecker = new DesktopTipChecker(new DesktopTipState() {
        @Nullable
        public final String getUrl() {
            // Null before onViewCreated binds the web view, and also when the view has loaded
            // nothing.
            WebView webView = WebBrowserTabFragment.this.webView;
            if (webView != null) {
                return webView.getUrl();
            }
            return null;
        }

        public final boolean isInDesktopMode() {
            // Unlike getUrl, this reads webView with no null check, so it assumes a tab whose view
            // already exists.
            return presenterHolder.getPresenter().isValid(webView.getUrl());
        }

        public final void setDesktopMode(boolean desktopMode, boolean reload) {
            webView.setDesktopMode(desktopMode);
            // With reload set, the current url is loaded again under the new mode. With reload
            // false, or with no url loaded, only the setting changes.
            if (reload && webView.getUrl() != null) {
                TabWebView tabWebView = webView;
                tabWebView.loadUrl(tabWebView.getUrl());
            }
        }
    });
    public final TikTokDesktopTip tikTokDesktopTip;

    public final BrowserBottomBar.BrowserBottomBarListener bottomBarListener;
    public final TabWebView.TabCallback tabWebViewCallback;
    public final HomeListener homeListener;
    public final BrowserLocationBar.BrowserLocationBarListener locationBarListener;
    public final MediaDetectCallback detectCallback;

    public WebBrowserTabFragment() {
        // The tip's owner is a tab state object that holds a reference back to this fragment.
        TikTokDesktopTip tikTokTip = new TikTokDesktopTip();
        tikTokTip.owner = new TikTokTipState() {
        };
        this.tikTokDesktopTip = tikTokTip;
        // Installed on the web view in onViewCreated. onDestroy removes it before the web view is
        // destroyed.
        this.tabWebViewCallback = new BrowserFragmentTabCallback() {

            public final boolean handleMarketUrl(String url) {
                // Without a context no intent can be started, so the url is reported as not
                // handled.
                Context context = getContext();
                if (context == null) {
                    return false;
                }

                try {
                    String lowerUrl = url.toLowerCase();
                    if (lowerUrl.startsWith("https://play.google.com/store/apps/details?id")) {
                        LOG.info("Load Google Play url, force open Google Play");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Pinning the package sends the link to the Play Store app rather than to
                        // a chooser. If that app is missing, startActivity throws and the catch
                        // below takes over.
                        intent.setPackage("com.android.vending");
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    } else if (lowerUrl.startsWith("market://")) {
                        LOG.info("Load market url, open market app");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    }
                } catch (ActivityNotFoundException e) {
                    // A missing store app is logged, and the method falls through to false, as for
                    // any url of neither kind.
                    LOG.error(null, e);
                }

                return false;
            }

            // Decided by the presenter's isValid, the same test used by the desktop-site menu item
            // and the desktop tip.
            public final boolean isDesktopModeUrl(String url) {
                return presenterHolder.getPresenter().isValid(url);
            }

            // A new load resets the home/page switch, the title and the favicon through
            // updateForUrl. It also disables both history buttons; activateTab and updateTabBar
            // set them again from the web view's history.
            public final void onStartLoadUrl(String url) {
                LOG.info("==> onPageBeginToStart, tabId: " + tabId + ", url: " + url);
                updateForUrl(url);
                bottomBar.setBackwardButtonEnabled(false);
                bottomBar.setForwardButtonEnabled(false);
            }

            public final void onPageLoaded(TabWebView tabWebView, String url) {
                PresenterHolder<ActionDispatcher> presenterHolder = WebBrowserTabFragment.this.presenterHolder;
                // Finish events below 100 percent return here, so the thumbnail, title and
                // detection steps run only for a fully loaded page.
                if (tabWebView.getProgress() < 100) {
                    LOG.info("Progress less than 100. Don't handle onPageFinished");
                    return;
                }

                LOG.info("==> onPageFinished, tabId: " + tabId + ", url: " + url);

                // The thumbnail is taken for every full load, home page included, from whichever
                // view captureScreenshot picks.
                presenterHolder.getPresenter().setThumbnail(tabId, captureScreenshot());

                // The local home page skips the menu's loading state, the title and media
                // detection.
                if (!"file:///android_asset/home.html".equalsIgnoreCase(url)) {
                    updateLoadingProgress();
                    final String webTitle = webView.getTitle();
                    if (!TextUtils.isEmpty(webTitle)) {
                        locationBar.setTitle(webTitle);
                    }

                    // Detection and the video button refresh run only while the finished url is
                    // still the web view's current url. A finish for a url the view has already
                    // left is skipped.
                    if (url != null && url.equals(tabWebView.getUrl())) {
                        webViewManager.onUrlLoaded(webView, url);
                        // showItemWith receives the video controller and the page url, with any
                        // #fragment removed by getCurrentPageUrl.
                        presenterHolder.getPresenter().showItemWith(videoPreDownloadController, getCurrentPageUrl());
                    }
                }

                // Reporting the url to AdDirector depends on a remote boolean that defaults to
                // false. When it is on, the url is reported for every finished page, home
                // included.
                if (AppSettings.getInstance().getBoolean("app", "UseWebUrlAsContentUrlEnabled", false)) {
                    AdDirector.reportContentUrl(url);
                }

            }
        };
        // Events from the home view, set on it in onViewCreated. onDestroy clears
        // homeView.callback and the feed adapter's listener.
        this.homeListener = new HomeFragmentCallback() {
            public final void onNewsCategoryClicked() {
                // The tap is tracked first. The news list is then opened from the interstitial's
                // onAdDismissed callback, not directly.
                if (getActivity() != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", "news");
                    EventTracker.getInstance().trackEvent("enter_home_func", params);
                    InterstitialAdController.getInstance().showAd(getActivity(), "I_EnterNewsCategory", new InterstitialAdController.AdShowCallback() {
                        @Override
                        public final void onAdDismissed() {
                            Intent intent = new Intent(getActivity(), NewsListActivity.class);
                            intent.putExtra("if_show_hot", true);
                            // CLEAR_TOP is set together with "if_show_hot". The launch goes
                            // through newsListLauncher, so its result reaches the ActivityCallback
                            // registered in onViewCreated.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            newsListLauncher.launch(intent);
                        }
                    });
                }
            }

            @Override
            public final void onActionBegin() {
                // The launcher check covers a tap that arrives before onViewCreated has registered
                // the launcher.
                if (getActivity() != null && qrScanLauncher != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("source", "qr_scan");
                    EventTracker.getInstance().trackEvent("enter_home_func", params);
                    Intent intent = new Intent(getActivity(), QrCodeScanActivity.class);
                    qrScanLauncher.launch(intent);
                }
            }

            @Override
            public final void onUrlClicked(@Nullable String url) {
                // Null or empty urls are ignored. The url opens only when the host activity
                // implements BrowserCallback, and the "news_use" count in prefs is bumped just
                // before it opens.
                if (!TextUtils.isEmpty(url)) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BrowserCallback) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", "news");
                        EventTracker.getInstance().trackEvent("enter_home_func", params);
                        BrowserPrefs.incrementFunctionUseCount(requireContext(), "news_use");
                        ((BrowserCallback) activity).onOpenUrl(url);
                    }
                }
            }
        };
        this.locationBarListener = new FindOnPageListener() {
            // Action codes: 1 opens the license upgrade screen and 2 the overflow menu anchored on
            // the tapped view. 10 and 11 step find-on-page backward and forward, since
            // WebView.findNext takes the forward flag. 12 leaves search mode, and any other code
            // does nothing.
            public final void onAction(int action, View view) {
                switch (action) {
                    case 1:
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), AppLicenseUpgradeActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case 2:
                        WebBrowserTabFragment.showPopupMenu(WebBrowserTabFragment.this, view);
                        break;
                    case 10:
                        webView.findNext(false);
                        break;
                    case 11:
                        webView.findNext(true);
                        break;
                    case 12:
                        locationBar.setInSearchMode(false);
                        break;
                }

            }
        };
        this.bottomBarListener = new BrowserBottomBar.BrowserBottomBarListener() {
            public final void onBottomBarAction(int action) {
                // Codes: 1 goes back and 2 goes forward. 3 loads the local home page, which
                // updateForUrl turns into the home view. 4 asks the host to close the tab, 5 opens
                // the file manager, and other codes are ignored.
                switch (action) {
                    case 1:
                        // goBackIfPossible returns false when there is no history. The result is
                        // not used here.
                        WebBrowserTabFragment.this.goBackIfPossible();
                        break;
                    case 2:
                        webView.goForward();
                        break;
                    case 3:
                        webView.loadUrl("file:///android_asset/home.html");
                        break;
                    case 4:
                        BrowserCallback callback = WebBrowserTabFragment.this.getHostActivity();
                        if (callback != null) {
                            callback.onTabClosed();
                        }
                        break;
                    case 5:
                        Intent intent = new Intent(getActivity(), FileManagerActivity.class);
                        // A tap while the guide tips show hides them. Guide mode is requested only
                        // if the video download guide is not yet finished, and in that case two
                        // prefs flags are written before the launch.
                        if (downloadGuideTips.getVisibility() == View.VISIBLE) {
                            downloadGuideTips.setVisibility(View.GONE);
                            if (!BrowserPrefs.config.getBoolean(requireContext(), "has_finish_video_download_guide", false)) {
                                BrowserPrefs.config.putBoolean(requireContext(), "has_file_manager_enter_tips_shown", true);
                                BrowserPrefs.config.putBoolean(getContext(), "key_should_show_downloaded_hand_tips", true);
                                intent.putExtra("is_guide_mode", true);
                            }
                        }
                        // Launched through fileManagerLauncher, so the result reaches the
                        // WebsiteResultListener registered in onViewCreated.
                        fileManagerLauncher.launch(intent);
                        break;
                }
            }
        };
        // Receives the detector's events: detection start, the loading dialog, errors, found
        // videos, images and media, and logins. Login events are handed to runnables posted
        // through MainThreadHandler.
        this.detectCallback = new FacebookLoginCallback() {
            @Override
            public void startDetect(String url) {
                LOG.info("startDetect");
                if (WebBrowserTabFragment.this.getContext() == null) {
                    return;
                }

                // A plain startActivity is used, so no result comes back to this tab. A tab with
                // no context returns before this.
                Intent intent = new Intent(WebBrowserTabFragment.this.getContext(),
                    DetectActivity.class);
                intent.putExtra("url", url);
                WebBrowserTabFragment.this.startActivity(intent);
            }

            @Override
            public void onLoginDetected(String platform) {
                // The platform goes to a DispatchRunnable posted through MainThreadHandler,
                // together with this callback.
                MainThreadHandler.post(new DispatchRunnable(0, this, platform));
            }

            @Override
            public void showLoading() {
                LOG.info("showLoading");
                if (WebBrowserTabFragment.this.getActivity() != null) {
                    // Clearing the flag re-arms dismissLoading for the new dialog, since it does
                    // nothing while dismissed is set.
                    this.dismissed = false;
                    final String currentPageUrl = WebBrowserTabFragment.this.getCurrentPageUrl();
                    if (currentPageUrl != null) {
                        // The page url decides the platform type, which is mapped and stored as
                        // the dialog's "app_type" argument. No dialog is shown when there is no
                        // page url.
                        final int type = CallbackAdapter.detectPlatform(currentPageUrl);
                        final DetectingDialog detectingDialog = new DetectingDialog();
                        final Bundle arguments = new Bundle();
                        arguments.putInt("app_type", CallbackAdapter.mapTypeCode(type));
                        detectingDialog.setArguments(arguments);
                        // Shown under the tag "DetectingDialogFragment", the tag dismissLoading
                        // and onError look up. The "request_cancel" result listener uses the
                        // activity as its lifecycle owner and receives this callback.
                        detectingDialog.show(WebBrowserTabFragment.this.getActivity(),
                            "DetectingDialogFragment");
                        WebBrowserTabFragment.this.getActivity().getSupportFragmentManager()
                            .setFragmentResultListener("request_cancel",
                                WebBrowserTabFragment.this.getActivity(),
                                new com.applovin.impl.sdk.ad.DetectCancelResultListener(this));
                    }
                }
            }

            @Override
            public boolean dismissLoading() {
                LOG.info("dismissLoading");
                // Skipped once the dialog was cancelled. It returns true only when a
                // DetectingDialog with the tag was found and dismissed, and
                // dismissAllowingStateLoss lets that happen after the activity has saved its
                // state.
                if (WebBrowserTabFragment.this.getActivity() != null && !this.dismissed) {
                    final Fragment dialogFragment = WebBrowserTabFragment.this.getActivity()
                        .getSupportFragmentManager().findFragmentByTag("DetectingDialogFragment");
                    if (dialogFragment instanceof DetectingDialog) {
                        ((DetectingDialog) dialogFragment).dismissAllowingStateLoss();
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onError(final String json) {
                LOG.info("errorJson: " + json);
                if (WebBrowserTabFragment.this.webView != null) {
                    // If the json fails to parse, the error is logged and nothing else happens:
                    // the flag, the posted runnable and the dismissal are all skipped. Without a
                    // web view the error is only logged.
                    try {
                        // optLong returns 0 when error_code is missing, so only an explicit
                        // matching code sets the flag.
                        if (new JSONObject(json).optLong("error_code") == 10002L) {
                            WebBrowserTabFragment.this.isErrorBlocked = true;
                        }
                        MainThreadHandler.post(new com.applovin.impl.adview.VideoDetectErrorRunnable(
                            WebBrowserTabFragment.this, 1));
                        // Looked up in this tab's child fragment manager, by the tag that
                        // showLoading uses.
                        final Fragment dialogFragment = WebBrowserTabFragment.this.getChildFragmentManager()
                            .findFragmentByTag("DetectingDialogFragment");
                        if (dialogFragment instanceof DetectingDialog) {
                            ((DetectingDialog) dialogFragment).dismissAllowingStateLoss();
                        }
                    } catch (final JSONException ex) {
                        WebBrowserTabFragment.LOG.error("parse json error", ex);
                    }
                }
            }

            @Override
            public void onVideoFetched(final VideoEntry videoEntry) {
                // One timestamp is taken before the loop, so every item of an entry that carries
                // no createdAt gets the same fallback time.
                final long currentTimeMillis = System.currentTimeMillis();
                final HashMap audios = videoEntry.audioEntries;
                // Each quality variant of the entry becomes its own DownloadTask2. Items with no
                // url are skipped, and so is every item while the video controller is null.
                for (final VideoEntry.VideoItem videoItem : videoEntry.videoItems) {
                    final String url = videoItem.url;
                    if (url != null && WebBrowserTabFragment.this.videoPreDownloadController != null) {
                        final DownloadTask2 downloadTask2 = new DownloadTask2();
                        downloadTask2.createdAt = videoEntry.createdAt;
                        // A createdAt of 0 means the entry carried no creation time.
                        if (downloadTask2.createdAt == 0L) {
                            downloadTask2.createdAt = currentTimeMillis;
                        }
                        downloadTask2.url = url;
                        downloadTask2.mimeType = videoItem.format;
                        downloadTask2.isM3u8 = videoItem.m3u8;
                        downloadTask2.quality = videoItem.quality;
                        downloadTask2.headersJson = videoItem.headers;
                        downloadTask2.referrerUrl = videoEntry.pageUrl;
                        downloadTask2.referrersJson = videoEntry.referer;
                        downloadTask2.defaultName = videoEntry.title;
                        downloadTask2.thumbnailUrl = videoEntry.thumbnailUrl;
                        downloadTask2.userAgent = videoEntry.userAgent;
                        downloadTask2.cookie = videoEntry.cookie;
                        downloadTask2.duration = videoEntry.duration;
                        downloadTask2.qualityType = videoItem.watermark;
                        downloadTask2.groupId = videoEntry.groupId;
                        // For split streams, the item's audioId selects an entry in audioEntries.
                        // That entry's url becomes audioUrl only if the key is non-empty and
                        // present and the entry's url is non-empty. Example: audioId "a1" with
                        // audios {"a1": url u} gives audioUrl u, while an unknown key leaves
                        // audioUrl unset.
                        final String audioKey = videoItem.audioId;
                        if (!TextUtils.isEmpty(audioKey) && audios.containsKey(audioKey)) {
                            final VideoEntry.AudioEntry audioEntry = (VideoEntry.AudioEntry) audios
                                .get(audioKey);
                            if (audioEntry != null && !TextUtils.isEmpty(audioEntry.url)) {
                                downloadTask2.audioUrl = audioEntry.url;
                            }
                        }
                        final DownloadController controller = WebBrowserTabFragment.this.videoPreDownloadController;
                        // The finished task is handed to the controller's own executor, wrapped in
                        // a runnable that also receives the controller.
                        controller.executor.execute(new com.adjust.sdk.i_2(2, controller, downloadTask2));
                    }
                }
            }

            @Override
            public void onImageFetched(final ImageListResult imageListResult) {
                // Walks every image url in the result. Images are skipped while the web view is
                // missing.
                for (final String s : imageListResult.images) {
                    if (WebBrowserTabFragment.this.webView == null) {
                        continue;
                    }
                    // The first image reported after the page url changes runs the page-change
                    // steps once: a posted runnable, lastUrl set to the new url, and hideDialog.
                    // Later images of the same page pass over this block.
                    if (WebBrowserTabFragment.this.webView.getUrl() != null && !WebBrowserTabFragment.this.webView
                        .getUrl().equals(WebBrowserTabFragment.this.lastUrl)) {
                        MainThreadHandler.post(new di_2(WebBrowserTabFragment.this, 1));
                        WebBrowserTabFragment.this.lastUrl = WebBrowserTabFragment.this.webView.getUrl();
                        WebBrowserTabFragment.this.hideDialog();
                    }
                    final String fileNameFromUrl = FileUtils.getFileNameFromUrl(s);
                    if (!fileNameFromUrl.endsWith("") && !fileNameFromUrl.endsWith(".css") && !s
                        .startsWith("data:")) {
                        final String currentPageUrl = WebBrowserTabFragment.this
                            .getCurrentPageUrl();
                        if (currentPageUrl == null) {
                            continue;
                        }
                        final ImagePreDownloadController controller = WebBrowserTabFragment.this.imagePreDownloadController;
                        if (controller == null) {
                            WebBrowserTabFragment.LOG
                                .info("mImagePreDownloadController is null");
                            continue;
                        }
                        final String title = WebBrowserTabFragment.this.webView.getTitle();
                        final Logger2 controllerLog = ImagePreDownloadController.LOG;
                        if (TextUtils.isEmpty(s) || s.startsWith("data:")) {
                            if (UserAgent.useDefaultAgent) {
                                controllerLog.info("Skip pre download image: ".concat(s));
                            }
                            continue;
                        }
                        final ConcurrentHashMap<String, TaskKey> pageStats = controller.notDownloadedCounts;
                        final ConcurrentHashMap<String, ConcurrentHashMap<String, DownloadTask>> pageImageUrls = controller.taskCache;
                        if (!pageImageUrls.containsKey(currentPageUrl)) {
                            pageImageUrls.put(currentPageUrl, new ConcurrentHashMap<>());
                        }
                        final ConcurrentHashMap<String, DownloadTask> imageUrls = pageImageUrls.get(currentPageUrl);
                        if (imageUrls == null || imageUrls.containsKey(s)) {
                            continue;
                        }
                        imageUrls.put(s, new DownloadTask(s, currentPageUrl));
                        if (!pageStats.containsKey(currentPageUrl)) {
                            pageStats.put(currentPageUrl, new TaskKey(currentPageUrl));
                        }
                        final TaskKey pageStat = pageStats.get(currentPageUrl);
                        if (pageStat != null) {
                            pageStat.endIndex++;
                            controller.postNotDownloadedCount(pageStat.key);
                            controllerLog.info("addToBeDownloadedImageUrl, notDownloadedCount++, notDownloadedCount = "
                                + pageStat.endIndex);
                        }
                        // The image task: title is its url, key the page it was found on, label the
                        // file name, path the mime type and source the filter type.
                        final TabRecord downloadTask = new TabRecord();
                        downloadTask.category = TaskState.Idle;
                        downloadTask.title = s;
                        downloadTask.key = currentPageUrl;
                        downloadTask.source = FilterType.Image;
                        downloadTask.label = new StringBuilder().append(title).append("")
                            .append(System.currentTimeMillis())
                            .append(new Random().nextInt(89) + 10).toString();
                        controllerLog.info("image path: " + downloadTask.label);
                        if (!TextUtils.isEmpty("image/*")) {
                            downloadTask.path = "image/*";
                        }
                        final ImagePreDownloader downloader = controller.downloadManager;
                        final Logger2 downloaderLog = ImagePreDownloader.LOG;
                        final ExecutorService executor = downloader.executor;
                        if (executor.isShutdown()) {
                            downloader.notifyFailed(downloadTask, ImagePreDownloader.ERROR_CODE_6);
                            continue;
                        }
                        if (TextUtils.isEmpty(downloadTask.key)) {
                            if (UserAgent.useDefaultAgent) {
                                downloaderLog.warn("ReferrerUrl is empty. Do not download. Url: " + downloadTask.title, null);
                            }
                            downloader.notifyFailed(downloadTask, ImagePreDownloader.ERROR_CODE_7);
                            continue;
                        }
                        if (!downloadTask.key.equals(downloader.currentUrl)) {
                            downloader.currentUrl = downloadTask.key;
                        }
                        try {
                            executor.submit(downloader.new PendingDownloadRunnable(downloadTask));
                        } catch (Exception e) {
                            downloaderLog.error("submit downloadAsync failed", e);
                            downloader.notifyFailed(downloadTask, ImagePreDownloader.ERROR_CODE_8);
                        }
                    }
                }
            }

            @Override
            public void onMediaFetched(final MediaFetchResult mediaFetchResult) {
                WebBrowserTabFragment.LOG.info("onMediaFetched");
                if (WebBrowserTabFragment.this.getContext() == null) {
                    return;
                }
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - WebBrowserTabFragment.this.lastDetectTime < 500L) {
                    return;
                }
                WebBrowserTabFragment.this.lastDetectTime = elapsedRealtime;
                ObjectCache.getInstance()
                    .put(mediaFetchResult, "DetectActivity_result");
                final Intent intent = new Intent(WebBrowserTabFragment.this.getContext(),
                    DetectActivity.class);
                intent.putExtra("url", WebBrowserTabFragment.this.getCurrentPageUrl());
                WebBrowserTabFragment.this.startActivity(intent);
            }

            @Override
            public void onLoginSuccess() {
                MainThreadHandler.post(new RoutedRunnable(this, 0));
            }
        };

    }


    /**
     * Clears the home view's loading state. Nothing happens before the home view is bound.
     */
    @Override
    public final void showLoading() {
        if (homeView != null) {
            homeView.setLoading(false);
        }

    }

    /**
     * The position given is used as the tab count on both the bottom bar and the home view.
     */
    @Override
    public final void setSelection(int position) {
        bottomBar.setTabCount(position);

        if (homeView != null) {
            homeView.setTabCount(position);
        }
    }

    /**
     * A null info changes nothing. Otherwise any running fade and pending hide are cancelled
     * first, so each call restarts the 3.5 second timer instead of hiding early. The bar is then
     * filled in and shown at full opacity, with BookmarkHolder as its action.
     */
    @Override
    public final void showBookmark(BookmarkInfo info) {
        AddBookmarkBottomMessageBar messageBar = this.bookmarkMessageBar;
        if (messageBar != null) {
            BookmarkHolder action = new BookmarkHolder(this, info);
            Runnable hideRunnable = messageBar.fadeOutTask;
            if (info != null) {
                messageBar.animate().setListener(null).cancel();
                messageBar.removeCallbacks(hideRunnable);
                FavIconLoader.loadDefault(messageBar.getContext(), messageBar.favIconView, info.url);
                messageBar.titleView.setText(info.title);
                messageBar.callback = action;
                messageBar.setVisibility(View.VISIBLE);
                messageBar.setAlpha(1.0F);
                messageBar.postDelayed(hideRunnable, 3500L);
            }
        }
    }

    /**
     * value is a WebView text zoom percentage, where 100 is normal size.
     */
    @Override
    public final void setColumn(int value) {
        webView.setTextZoom(value);
    }

    /**
     * Stored as well as shown, because popupMenuHeader may not exist yet. onViewCreated applies
     * the stored value when it builds the header.
     */
    @Override
    public final void setChecked(boolean isEnable) {
        bookmarked = isEnable;
        if (popupMenuHeader != null) {
            popupMenuHeader.setBookmarkStatus(isEnable);
        }
    }

    /**
     * Passed to the home view as its last-page flag, and ignored before the home view exists.
     */
    @Override
    public final void setRefreshing(boolean isRefreshing) {
        if (homeView != null) {
            homeView.setLastPage(isRefreshing);
        }

    }

    /**
     * Works like setChecked, but for the quick access state.
     */
    @Override
    public final void setEnabled(boolean isEnable) {
        quickAccessEnabled = isEnable;
        if (popupMenuHeader != null) {
            popupMenuHeader.setQuickAccessStatus(isEnable);
        }
    }

    /**
     * Handles a tap on the home search bar. If the current tab is incognito, the host gets
     * onReload. Otherwise the host receives the visible url (null on the home page), the page
     * title, and whether the home or guide page shows. Without a BrowserCallback host nothing
     * happens.
     */
    public static void openSearch(WebBrowserTabFragment self) {
        BrowserCallback callback = self.getHostActivity();
        if (callback != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("source", "searchbar");
            EventTracker.getInstance().trackEvent("enter_home_func", params);
            if (BrowserPrefs.isCurrentTabInIncognito(DownloadRetryController.getInstance(self.requireContext()).context)) {
                callback.onReload();
                return;
            }
            String currentUrl = self.getVisibleUrl();
            callback.onDownloadStart(currentUrl, self.webView == null ? null : self.webView.getTitle(), self.isHomeShowing(), self.isGuidePage());
        }
    }

    /**
     * Hiding deactivates the tab and showing activates it, so a hidden tab's web view stays
     * paused.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (hidden) {
            deactivateTab();
        } else {
            activateTab();
        }
    }

    @Override
    public final void onPause() {
        // The detector's background web view is paused whatever the tab's visibility.
        WebView bgWebView = webViewManager.bgWebView;
        if (bgWebView != null) {
            bgWebView.onPause();
        }

        // Only a visible tab is deactivated here, because hiding has already deactivated a hidden
        // one through onHiddenChanged.
        if (!isHidden()) {
            deactivateTab();
        }

        super.onPause();
    }

    /**
     * Mirrors onPause: super first, then the background web view, then activateTab for a visible
     * tab only.
     */
    @Override
    public final void onResume() {
        super.onResume();
        WebView bgWebView = webViewManager.bgWebView;
        if (bgWebView != null) {
            bgWebView.onResume();
        }

        if (!isHidden()) {
            activateTab();
        }
    }


    @Override
    public final @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here, before onViewCreated hands it to the location bar. The mode stays 1 when
        // there are no arguments.
        if (getArguments() != null) {
            browserMode = getArguments().getInt("browser_mode", 1);
        }
        return inflater.inflate(R.layout.fragment_web_browser, container, false);
    }

    /**
     * Wires the tab in a fixed order: result launchers, views and their listeners, the tab id, the
     * video button, the web view and its clients, the detector, the download controllers, the
     * popup header and the permission launcher. Most other methods use these fields without
     * checks.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All launchers are registered here, while the fragment is not yet started, as the
        // Activity Result API requires. Each one gets its own callback bound to this tab.
        this.fileManagerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WebsiteResultListener(this));
        this.webActivityLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(this));
        this.settingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new com.applovin.impl.sdk.ad.GuideResultCallback(this));
        this.historyLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityCallbackHandler(this));
        this.newsListLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityCallback(this));
        this.qrScanLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new com.explorestack.protobuf.d_2());
        this.bookmarkLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackHolder(this, 1));
        this.feedbackLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScanCallbackAdapter(this));
        this.searchLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityCallbacks(this));
        this.exitLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionCallback(this));
        this.detectLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDispatcher(this, 0));
        this.downloadLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SelectionCountUpdater(this));
        this.rootView = view;
        this.homeView = view.findViewById(R.id.web_browser_home);
        this.homeView.setCallback(homeListener);
        // The span count grows with screen width and is never below 4; see getMaxTabCount.
        this.homeView.setRecyclerViewSpanCount(this.getMaxTabCount());

        this.errorView = view.findViewById(R.id.web_browser_error);
        this.errorView.setCallback(new MultiEventListener(this));

        this.locationBar = view.findViewById(R.id.location_bar);
        this.locationBar.setBrowserLocationBarListener(locationBarListener);
        this.locationBar.setBrowserMode(this.browserMode);
        this.bottomBar = view.findViewById(R.id.browser_bottom_bar);
        this.bottomBar.setListener(bottomBarListener);
        // Both history buttons start disabled, and activateTab enables them from the web view's
        // history.
        this.bottomBar.setBackwardButtonEnabled(false);
        this.bottomBar.setForwardButtonEnabled(false);
        this.downloadGuideTips = view.findViewById(R.id.rl_download_guide_tips);
        this.bookmarkMessageBar = view.findViewById(R.id.message_bar);

        final Bundle arguments = this.getArguments();
        // Without arguments the tab stops after wiring the bars. With no tab id or url to start
        // from, the web view, the detector and the controllers are not set up.
        if (arguments == null) {
            LOG.error("error. webBrowserTabFragment argument is null", null);
            return;
        }


        // A recreated fragment keeps the id saved in onSaveInstanceState instead of the argument.
        if (savedInstanceState != null) {
            this.tabId = savedInstanceState.getLong("tab_id");
        } else {
            this.tabId = arguments.getLong("wbt://tab_id");
        }

        movableFabLayout = view.findViewById(R.id.movable_fab_layout);
        // The button layout sits 90dp above the bottom and starts hidden. hideVideoFab then posts
        // its own hide task as well.
        movableFabLayout.setMarginBottom(DensityUtils.dpToPx(90.0F));
        movableFabLayout.setVisibility(View.GONE);
        hideVideoFab();
        movableFabLayout.setOnFabClickListener(new FabClickListener(this));

        final String newUrl = arguments.getString("wbt://new_url");
        // The parent web view's message, passed when another page opens this tab. It reaches the
        // web view through the message consumer.
        Message parentWebViewMsg = arguments.getParcelable("wbt://opener_message");
        LOG.info("==> initWebView, tabId: " + this.tabId + ", newUrl: " + newUrl + ", parentWebViewMsg: " + (parentWebViewMsg != null ? "NotNull" : "Null"));

        this.webView = view.findViewById(R.id.web_view);
        this.webView.setTabWebViewCallback(this.tabWebViewCallback);
        // Follows the "web_contents_debugging" pref, false by default. This WebView setting is
        // static and applies to every web view in the process.
        WebView.setWebContentsDebuggingEnabled(BrowserPrefs.config.getBoolean(this.webView.getContext(), "web_contents_debugging", false));

        // Set up the tab's web view clients and finish its initialization in the background
        TabWebView tabWebView = this.webView;
        FragmentActivity activity = this.getActivity();
        WebViewMessageConsumer messageConsumer = new WebViewMessageConsumer(this, newUrl, parentWebViewMsg);
        // The tab id is copied onto the web view before its clients are created.
        tabWebView.tabId = this.tabId;
        tabWebView.setWebChromeClient(tabWebView.new CustomChromeClient(activity));
        tabWebView.setWebViewClient(tabWebView.new CustomWebViewClient(activity));
        tabWebView.setOnCreateContextMenuListener(new WebViewContextMenuListener(tabWebView));
        tabWebView.setDownloadListener(new DownloadStartListener(tabWebView));
        // History restore and the first load run on the TaskExecutor pool in a
        // BackForwardRestoreTask. The task receives the message consumer, which holds newUrl and
        // the opener message.
        TaskExecutor.pool.execute(new BackForwardRestoreTask(tabWebView, activity, messageConsumer, 1));
        this.webView.setFindListener(new BrowserFindListener(this));
        if (newUrl == null && parentWebViewMsg == null) {
            this.updateForUrl("file:///android_asset/home.html");
        } else if (parentWebViewMsg != null) {
            this.updateForUrl(null);
        } else {
            this.updateForUrl(newUrl);
        }

        // The result of this lookup is not used
        BrowserPrefs.config.getBoolean(MainThreadHandler.appContext, "use_staging_server", false);
        // The detector gets this tab's web view and detectCallback, which receives all of its
        // results.
        webViewManager.initialize(getContext(), webView, false, detectCallback);

        // Both controllers come from their shared getInstance instances.
        imagePreDownloadController = ImagePreDownloadController.getInstance(getContext());
        videoPreDownloadController = DownloadController.getInstance();

        // The header is built once and reused by every menu. It starts from the cached bookmark
        // and quick access states and the web view's current history.
        if (popupMenuHeader == null) {
            popupMenuHeader = new WebBrowserPopupMenuHeaderView(requireContext());
            popupMenuHeader.setBookmarkStatus(bookmarked);
            popupMenuHeader.setQuickAccessStatus(quickAccessEnabled);
            popupMenuHeader.setBackwardButtonEnabled(this.webView.canGoBack());
            popupMenuHeader.setForwardButtonEnabled(this.webView.canGoForward());
            popupMenuHeader.setOnClickListener(new WebBrowserMenuCallback(this));
        }

        // Init runtime permission result launcher
        PermissionRequester requester = permissionRequester = new PermissionRequester(this);
        // Permission results reach HomeCallbackAdapter through PermissionResultCallback. The
        // launcher is stored on the requester that requestLocation later calls.
        HomeCallbackAdapter callback = new HomeCallbackAdapter(this);
        PermissionRequester.LOG.info("registerPermissionRequester");
        requester.launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(callback));

        // Remove msgObj passed to the bundle on init
        arguments.remove("wbt://opener_message");
    }



    public final void navigateToUrl(String url) {
        LOG.info("==> navigateUrl, tabId: " + this.tabId + ", url: " + url);
        // Loads only a non-null url that differs from the current one, so asking for the page
        // already shown does not reload it.
        if (url != null && !url.equals(this.webView.getUrl())) {
            this.webView.loadUrl(url);
        }
    }

    /**
     * Brings the tab to the foreground, from onResume or onHiddenChanged. It resumes the web view,
     * refreshes the history buttons and pro icons, and may offer the rating prompt on the home
     * page. It then asks the presenter for the range, shows cached weather and requests location.
     */
    public final void activateTab() {
        LOG.info("==> onActive, tabId: " + this.tabId);
        lastActiveTime = SystemClock.elapsedRealtime();
        this.webView.onResume();
        this.bottomBar.setBackwardButtonEnabled(this.webView.canGoBack());
        this.bottomBar.setForwardButtonEnabled(this.webView.canGoForward());
        if (this.locationBar != null) {
            this.locationBar.updateProIconVisibility();
        }

        WebBrowserHomeView homeView = this.homeView;
        if (homeView != null) {
            // Pro users do not see the upgrade icon on the home view.
            if (LicenseCache.getInstance().isPro()) {
                homeView.proIcon.setVisibility(View.GONE);
            } else {
                homeView.proIcon.setVisibility(View.VISIBLE);
            }
        }

        // The rating prompt is only considered while the home view shows, under the common rating
        // rule and the incognito tab condition.
        if (this.isHomeShowing()) {
            final RateStarManager mgr = new RateStarManager(requireActivity());
            mgr.addTrigger(new CommonRateRule());
            mgr.addCondition(new IncognitoTabRule());
            mgr.checkAndShow();
        }
        // showRange receives the browser mode, the column count and the visible url, which is null
        // on the home page.
        presenterHolder.getPresenter().showRange(browserMode, getMaxTabCount(), getVisibleUrl());

        LOG.info("loadCachedCombinedWeatherInfo");
        final TodayWeatherInfo today = WeatherUtils.loadTodayWeather(requireContext());
        // With no cached weather, showWeather still runs, with null.
        if (today != null) {
            LOG.info("have cached. load cached data.");
            showWeather(today);
        } else {
            LOG.info("");
            showWeather(null);
        }

        // Location is requested on every activation, after the cached weather is shown.
        requestLocation();

    }

    /**
     * Chooses one status by priority: downloading tasks first, then failed ones, then finished
     * downloads. That count is shown on both status views. With all three at zero both views are
     * hidden. Example: first 0, third 2, second 5 gives DownloadError with 2.
     */
    @Override
    public final void showCard(TransferCounts record) {
        // first counts the tasks still downloading, third the failed ones and second the
        // downloaded files (see FileManagerLoadTask).
        final long downloading = record.first;
        final long ready = record.third;
        final long downloaded = record.second;
        final DownloadState state;
        final long progress;

        if (downloading > 0) {
            state = DownloadState.Downloading;
            progress = downloading;
        } else if (ready > 0) {
            state = DownloadState.DownloadError;
            progress = ready;
        } else if (downloaded > 0) {
            state = DownloadState.Downloaded;
            progress = downloaded;
        } else {
            bottomBar.downloadStatus.setVisibility(View.GONE);
            homeView.downloadStatusView.setVisibility(View.GONE);
            return;
        }

        boolean guide = this.isGuidePage();

        // On the guide page, a downloading or downloaded state posts a RunnableTask for this tab;
        // an error state does not.
        if (guide && (state == DownloadState.Downloading || state == DownloadState.Downloaded)) {
            MainThreadHandler.post(new RunnableTask(this, 0));
        }

        bottomBar.downloadStatus.updateStatus(state, progress);
        bottomBar.downloadStatus.setVisibility(View.VISIBLE);
        homeView.downloadStatusView.updateStatus(state, progress);
        homeView.downloadStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showSlot(int position, @Nullable ShortcutItem shortcut) {
        // Only a real shortcut at a non-negative position opens the edit dialog, and its result
        // listener is given that position. Anything else shows the no-shortcut toast.
        if (shortcut != null && position >= 0) {
            EditShortcutDialog dialog = new EditShortcutDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", shortcut.title);
            bundle.putString("url", shortcut.url);
            dialog.setArguments(bundle);
            dialog.showDialog(WebBrowserTabFragment.this, "EditWebsiteShortcutDialogFragment");
            // This listener key is cleared again in onDestroyView.
            getChildFragmentManager().setFragmentResultListener("request_edit_website_shortcut", WebBrowserTabFragment.this, new ShortcutResultListener(WebBrowserTabFragment.this, position));
        } else {
            LOG.info("No navigation shortcut");
            Toast.makeText(requireContext(), getString(R.string.no_navigation_shortcut), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same rating manager as activateTab, but with a StringKeyRule for the given url
     * instead of the incognito condition.
     */
    public final void showPromptDialog(final String url) {
        RateStarManager mgr = new RateStarManager(requireActivity());
        mgr.addTrigger(new CommonRateRule());
        mgr.addCondition(new StringKeyRule(url));
        mgr.checkAndShow();
    }

    /**
     * The failure toast shows only once the home view exists.
     */
    @Override
    public final void showEmptyView() {
        if (homeView != null) {
            Toast.makeText(getActivity(), getString(R.string.failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showRetry() {
        MainThreadHandler.post(new com.applovin.impl.adview.p_2(this, 1));
    }

    public final void requestLocation() {
        // With fine location granted, the permission requester is asked. Otherwise the presenter's
        // showSource receives null, which the log describes as the IP address path.
        if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            LOG.info("has location permission.");
            permissionRequester.request();
            return;
        }
        LOG.info("don't have location permission.By IP address.");
        presenterHolder.getPresenter().showSource(null);
    }

    @Override
    public final void showWeather(@Nullable TodayWeatherInfo today) {
        WebBrowserHomeView homeView = this.homeView;
        if (homeView != null) {
            // Dark mode is read when this method is called, before the update is posted through
            // MainThreadHandler.
            boolean darkMode = SystemUtils.isDarkMode(this.getActivity());
            MainThreadHandler.post(new WeatherUpdateRunnable(homeView, today, darkMode));
        }
    }

    public final void refreshHomeWidgets() {
        // loadImageDownloadCount: the image button counts the images of this page that were
        // downloaded and kept (ImagePreDownloader.onDownloadFinished counts them in the page's
        // TaskKey.startIndex); the guide page always shows none.
        MainThreadHandler.post(() -> {
            // These checks run when the posted task runs, not when it is posted, so a tab detached
            // in between is caught.
            if (isDetached()) {
                LOG.error("Activity is finishing. Cancel loadImageDownloadCount", null);
            } else if (imagePreDownloadController == null) {
                LOG.error("mImagePreDownloadController is null. Cancel loadImageDownloadCount", null);
            } else {
                // Counts are keyed by the page url without its #fragment. A page with no entry
                // shows 0.
                final String url = getCurrentPageUrl();
                if (url != null) {
                    int count = 0;
                    final TaskKey key = imagePreDownloadController.notDownloadedCounts.get(url);
                    if (key != null && !url.equals("file:///android_asset/guide/index.html")) {
                        count = key.startIndex;
                    }
                    if (movableFabLayout != null) {
                        movableFabLayout.updateDetectedCount(count);
                    }
                }
            }
        });
    }

    /**
     * The web view is paused first. The presenter then hides the keyboard and stores a thumbnail
     * captured while the tab's views are still laid out.
     */
    public final void deactivateTab() {
        LOG.info("==> onInActive, tabId: " + this.tabId);
        this.webView.onPause();

        PresenterHolder<ActionDispatcher> presenterHolder = this.presenterHolder;
        presenterHolder.getPresenter().hideKeyboard();
        presenterHolder.getPresenter().setThumbnail(this.tabId, this.captureScreenshot());
    }

    /**
     * The menu shows loading only strictly between 0 and 100 percent. Both 0 and 100 read as idle,
     * while 57 reads as loading.
     */
    public final void updateLoadingProgress() {
        if (this.popupMenuHeader != null) {
            int pageProgress = this.webView.getProgress();
            this.popupMenuHeader.setIsLoading(pageProgress > 0 && pageProgress < 100);
        }

    }

    /**
     * Returns false when there is no history, so a caller can fall back to its own back handling.
     */
    public final boolean goBackIfPossible() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a short "bookmark deleted" snackbar whose undo action goes to
     * MultiActionClickListener. Nothing shows without an activity or a root view.
     */
    @Override
    public final void hideWeather() {
        if (getActivity() == null || rootView == null) {
            return;
        }
        final Snackbar undo = Snackbar.make(
                rootView,
                getString(R.string.bookmark_deleted),
                Snackbar.LENGTH_SHORT
        );
        // The first child of a Material snackbar's view is its SnackbarContentLayout. It holds the
        // action and message text views recolored below.
        ViewGroup snackbarLayout = (ViewGroup) undo.getView();
        undo.setAction(getString(R.string.undo),
                new MultiActionClickListener(this, 0));
        int primaryColor = getActivity().getColor(R.color.primary_color);
        ((SnackbarContentLayout) snackbarLayout.getChildAt(0))
                .getActionView().setTextColor(primaryColor);
        int textFirst = getActivity().getColor(R.color.text_common_color_first);
        ((SnackbarContentLayout) snackbarLayout.getChildAt(0))
                .getMessageView().setTextColor(textFirst);
        snackbarLayout.setBackgroundTintList(ColorStateList.valueOf(getActivity().getColor(R.color.primary_bg_color)));
        undo.show();
    }

    /**
     * Refreshes the pro icons the same way activateTab does, then sets all three presenter flags
     * to false.
     */
    @Override
    public final void clearList() {
        if (this.locationBar != null) {
            this.locationBar.updateProIconVisibility();
        }

        WebBrowserHomeView homeView = this.homeView;
        if (homeView != null) {
            if (LicenseCache.getInstance().isPro()) {
                homeView.proIcon.setVisibility(View.GONE);
            } else {
                homeView.proIcon.setVisibility(View.VISIBLE);
            }
        }

        presenterHolder.getPresenter().setFlags(false, false, false);

    }

    @Override
    public final void showForecasts(List<ViewType> items) {
        // Ignored while a page shows, so feed data only reaches a visible home view.
        if (homeView != null && isHomeShowing())
            homeView.setDataList(items);
    }

    public final void updateForUrl(final String url) {
        // Only home.html, compared without regard to case, counts as home. Null and every other
        // url take the page branch.
        if ("file:///android_asset/home.html".equalsIgnoreCase(url)) {
            // The home view is set up only on a switch from page to home with an activity present.
            // The presenter position and the default-browser prompt therefore run once per switch,
            // not on every home load.
            if (!this.isHomeShowing() && this.getActivity() != null) {
                homeView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                presenterHolder.getPresenter().setPosition(getMaxTabCount());
                SetDefaultBrowserPrompter.showSetDefaultBrowserPromptIfNeeded(this.requireContext());
            }

            this.bottomBar.setHomePageButtonEnabled(false);
            // movableFabLayout is used without a check, so this needs onViewCreated to have run.
            this.movableFabLayout.setVisibility(View.GONE);
        } else {
            this.homeView.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.VISIBLE);
            // An empty or null url, as when the tab was opened by a parent page's message, shows
            // the loading text as the title.
            this.locationBar.setTitle(!TextUtils.isEmpty(url) ? url : getString(R.string.loading));

            FavIconLoader.loadDefault(this.locationBar.getContext(), this.locationBar.favIcon, url);
            this.updateLoadingProgress();
            this.bottomBar.setHomePageButtonEnabled(true);
            this.movableFabLayout.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isHomeShowing() {
        // The home view's visibility is the tab's only record of whether home shows, and many
        // methods branch on it.
        return this.homeView.getVisibility() == View.VISIBLE;
    }

    public final boolean isGuidePage() {
        // An exact comparison, so a guide url carrying a query or fragment does not count as the
        // guide page.
        return "file:///android_asset/guide/index.html".equals(this.webView.getUrl());
    }

    /**
     * The tab web view's callback: the web view casts its callback to this type and reaches the
     * tab through fragment.
     */
    public abstract class BrowserFragmentTabCallback implements TabWebView.TabCallback {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;

        /** Opens Google Play and market links in the store app; true when the link was handled. */
        public abstract boolean handleMarketUrl(String url);

        public abstract boolean isDesktopModeUrl(String url);

        public abstract void onStartLoadUrl(String url);

        /**
         * The tab's implementation ignores calls made before the web view's progress reaches 100.
         */
        public abstract void onPageLoaded(TabWebView tabWebView, String url);
    }

    /** The home view's listener: the home feed's holders cast it to this type to reach the tab. */
    public abstract class HomeListenerImpl implements HomeListener {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;

        /**
         * Lets feed holders reach the tab without going through the outer instance.
         */
        public final WebBrowserTabFragment getTabFragment() {
            return fragment;
        }

        /** A url picked on the home feed (a news item, a copied address) is to be opened. */
        public abstract void onUrlClicked(String url);

        /** The search-engine bar's scan icon was tapped: the QR scanner is to be opened. */
        public abstract void onActionBegin();
    }

    /** The same home listener, under the name that the home view's own holders cast it to. */
    public abstract class HomeFragmentCallback extends HomeListenerImpl {
        /** The top news' "more" was tapped: the news list is to be opened. */
        public abstract void onNewsCategoryClicked();
    }

    /** The location bar's listener: the bar hands its actions (search, find on page, ...) to it. */
    public abstract class FindOnPageListener implements BrowserLocationBar.BrowserLocationBarListener {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;

        /**
         * action is one of the codes handled in the constructor's listener. view is the tapped
         * view, and action 2 anchors the menu on it.
         */
        public abstract void onAction(int action, View view);
    }

    /** What the Facebook desktop tip reads from the tab: its url and whether it is in desktop mode. */
    public abstract class DesktopTipState {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;

        @Nullable
        public abstract String getUrl();

        /**
         * The tab's implementation answers with the presenter's isValid for the current url.
         */
        public abstract boolean isInDesktopMode();

        /**
         * With reload set, the current url is loaded again after the switch.
         */
        public abstract void setDesktopMode(boolean desktopMode, boolean reload);
    }

    /** The web media detector's callback: the steps that it posts cast it to this type to reach the tab. */
    public abstract class FacebookLoginCallback implements MediaDetectCallback {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;
        /** Set when the detecting dialog was cancelled, so that it is not dismissed again. */
        public boolean dismissed = false;
    }

    /** The tab that the TikTok desktop tip reads. */
    public class TikTokTipState {
        public final WebBrowserTabFragment fragment = WebBrowserTabFragment.this;
        /**
         * Refers to the same tab as fragment.
         */
        public final WebBrowserTabFragment outer = fragment;
    }

    /**
     * The desktop-site alert dialog. Its switch button and its close image each get a listener
     * bound to this dialog.
     */
    public static class FacebookDesktopAlertFragment extends ThemedDialogBuilder {
        public FacebookDesktopAlertFragment() {
        }

        @Override
        @Nullable
        public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_facebook_desktop_alert, container);
            ((Button) view.findViewById(R.id.btn_switch)).setOnClickListener(new SwitchClickListener(this, 0));
            ((ImageView) view.findViewById(R.id.img_close)).setOnClickListener(new ViewClickListener(this, 0));
            return view;
        }
    }

    /**
     * A second desktop alert. It has a switch button, an open-app button and a close image, each
     * with its own listener bound to this dialog.
     */
    public static class TiktokDesktopAlertFragment extends ThemedDialogBuilder {
        public TiktokDesktopAlertFragment() {
        }

        @Override
        @Nullable
        public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_tiktok_desktop_alert, container);
            View btnSwitch = (Button) view.findViewById(R.id.btn_switch);
            View btnOpenApp = (Button) view.findViewById(R.id.btn_open_app);
            btnSwitch.setOnClickListener(new ReloadDialogClickListener(this));
            btnOpenApp.setOnClickListener(new FolderActionClickListener(this, 0));
            ((ImageView) view.findViewById(R.id.img_close)).setOnClickListener(new VaultClickListener(this, 0));
            return view;
        }
    }

    /**
     * Loads the current page's video count, as its log calls it, and updates the floating video
     * button. A count of zero hides the button; otherwise the badge is updated and may pulse. A
     * detached tab, a missing context, a missing controller or a missing page url ends it early.
     */
    @Override
    public final void scrollToTop() {
        if (this.isDetached()) {
            LOG.error("Activity is finishing. Cancel loadVideoDownloadCount", null);
        } else if (this.getContext() == null) {
        } else if (this.videoPreDownloadController == null) {
            LOG.error("mVideoPreDownloadController is null. Cancel loadVideoDownloadCount", null);
        } else {
            final String refererUrl = this.getCurrentPageUrl();
            if (refererUrl == null) {
            } else {
                // The count is looked up by the page url with its #fragment removed.
                int taskCount = this.videoPreDownloadController.getTaskCount(refererUrl);
                LOG.info("loadVideoDownloadCount: " + taskCount + ", referer url:" + refererUrl);
                if (taskCount <= 0) {
                    this.hideVideoFab();
                } else {
                    MainThreadHandler.post(new TaskRunnable(this, 2));
                    if (this.movableFabLayout != null) {
                        // Badge visibility is read before the badge update is posted. The pulse
                        // therefore plays only when the count was not shown yet, such as for the
                        // first video found on a page.
                        boolean countShown = this.movableFabLayout.detectedVideosCountTv.getVisibility() == View.VISIBLE;
                        MovableFloatingActionButtonLayout fabLayout = this.movableFabLayout;
                        MainThreadHandler.post(new BadgeCountRunnable(fabLayout, taskCount));
                        if (!countShown) {
                            pulseView(this.movableFabLayout.getDetectedVideoFab());
                            pulseView(this.movableFabLayout.getDetectedVideosCountTv());
                        }
                    }
                }
            }
        }
    }

    /**
     * Scales the view from 1 to 1.2 and back on both axes in 500 ms. A repeat count of 2 plays it
     * three times, 1.5 s in all. A null view is ignored.
     */
    public static void pulseView(View view) {
        if (view != null) {
            view.clearAnimation();
            ValueAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0F, 1.2F, 1.0F);
            ValueAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0F, 1.2F, 1.0F);
            scaleX.setRepeatCount(2);
            scaleY.setRepeatCount(2);
            AnimatorSet set = new AnimatorSet();
            set.play(scaleX).with(scaleY);
            set.setDuration(500L);
            set.start();
        }
    }

    public final void hideVideoFab() {
        // The hide work runs in a HideVideoFabTask posted through MainThreadHandler.
        MainThreadHandler.post(new HideVideoFabTask(this, 3));
    }

    /** Closes what floats over the page: the action menu and the add-bookmark bar. */
    public final void dismissOverlays() {
        // The menu is dismissed only if it exists and is showing. The bar is hidden at once,
        // without its fade.
        if (this.popupMenu != null && this.popupMenu.popupWindow != null && this.popupMenu.popupWindow.isShowing()) {
            this.popupMenu.popupWindow.dismiss();
        }
        if (this.bookmarkMessageBar != null) {
            this.bookmarkMessageBar.setVisibility(View.GONE);
        }
    }

    /** Shows the video buttons again, which the guide page's showcase hides. */
    public final void resetPanels() {
        // movableFabLayout is used without a check, so this needs the view to exist.
        this.movableFabLayout.setVisibility(View.VISIBLE);
        this.movableFabLayout.detectedVideoFab.setVisibility(View.VISIBLE);
    }

    /** Sets the bottom bar's back and forward buttons from the page history, as activateTab does. */
    public final void updateTabBar() {
        this.bottomBar.setBackwardButtonEnabled(this.webView.canGoBack());
        this.bottomBar.setForwardButtonEnabled(this.webView.canGoForward());
    }


    /**
     * Builds and shows the overflow menu under the tapped view. Item ids: 4 new tab, 14 incognito
     * tab, 5 history, 6 bookmarks, 7 text size, 8 find in page, 9 desktop site, 10 print or PDF,
     * 12 settings, 11 feedback, 13 exit, 101 background mode. The menu is kept in popupMenu, so
     * dismissOverlays can close it.
     */
    public static void showPopupMenu(WebBrowserTabFragment self, View anchorView) {
        ArrayList<ActionPopupMenu.MenuItem2> items = new ArrayList<>();
        items.add(new ActionPopupMenu.ActionItem(4, R.drawable.ic_vector_add_new_tab, self.getString(R.string.new_tab)));
        items.add(new ActionPopupMenu.ActionItem(14, R.drawable.ic_vector_incognito_tab, self.getString(R.string.new_incognito_tab)));
        items.add(new ActionPopupMenu.ActionItem(5, R.drawable.ic_vector_history, self.getString(R.string.history)));
        items.add(new ActionPopupMenu.ActionItem(6, R.drawable.ic_vector_browser_bookmark, self.getString(R.string.bookmarks)));
        items.add(new ActionPopupMenu.DividerItem());

        // Page-only entries are left out while the home view shows.
        if (!self.isHomeShowing()) {
            items.add(new ActionPopupMenu.ActionItem(7, R.drawable.ic_vector_browser_text_size, self.getString(R.string.title_text_size)));
            items.add(new ActionPopupMenu.ActionItem(8, R.drawable.ic_vector_browser_find_in_page, self.getString(R.string.title_find_in_page)));
            ActionPopupMenu.ActionItem desktopSiteMenuItem = new ActionPopupMenu.ActionItem(9, R.drawable.ic_vector_browser_desktop_mode, self.getString(R.string.title_desktop_site));
            // checked marks the item as having a box. enabled carries its on state, drawn below as
            // the checked or unchecked icon, and here it is on when the presenter's isValid
            // accepts the url.
            desktopSiteMenuItem.checked = true;
            desktopSiteMenuItem.enabled = self.presenterHolder.getPresenter().isValid(self.webView.getUrl());
            items.add(desktopSiteMenuItem);
            items.add(new ActionPopupMenu.ActionItem(10, R.drawable.ic_vector_browser_print, self.getString(R.string.title_browser_print_or_pdf)));
            items.add(new ActionPopupMenu.DividerItem());
        }
        items.add(new ActionPopupMenu.ActionItem(12, R.drawable.ic_vector_setting, self.getString(R.string.settings)));
        items.add(new ActionPopupMenu.ActionItem(11, R.drawable.ic_vector_feedback, self.getString(R.string.feedback)));
        items.add(new ActionPopupMenu.DividerItem());
        items.add(new ActionPopupMenu.ActionItem(13, R.drawable.ic_vector_exit, self.getString(R.string.exit)));

        Context context = anchorView.getContext();
        // WebBackgroundMode
        if (BrowserPrefs.config.getBoolean(context, "web_bg_mode", false)) {
            ActionPopupMenu.ActionItem webBgModeMenuItem = new ActionPopupMenu.ActionItem(101, R.drawable.ic_vector_bug, "BG Mode");
            webBgModeMenuItem.checked = true;
            webBgModeMenuItem.enabled = self.webView.getBackgroundMode();
            items.add(webBgModeMenuItem);
        }


        WebBrowserPopupMenuHeaderView popupMenuHeader = self.popupMenuHeader;
        // The reused header is refreshed with the current history and home state before it is
        // attached.
        if (popupMenuHeader != null) {
            popupMenuHeader.setBackwardButtonEnabled(self.webView.canGoBack());
            self.popupMenuHeader.setForwardButtonEnabled(self.webView.canGoForward());
            self.popupMenuHeader.setIsHomePage(self.isHomeShowing());
        }

        ActionPopupMenu popupMenu = new ActionPopupMenu(anchorView);
        popupMenu.headerView = self.popupMenuHeader;
        popupMenu.background = ContextCompat.getDrawable(self.requireContext(), R.drawable.bg_popup_menu);
        popupMenu.padding = DensityUtils.dpToPx(16.0F);
        // With tinting off, the checkbox icons keep their own colors. The custom checked and
        // unchecked icons replace the default ones.
        popupMenu.tintCheckbox = false;
        popupMenu.checkedIconRes = R.drawable.ic_vector_menu_checkbox_checked;
        popupMenu.uncheckedIconRes = R.drawable.ic_vector_menu_checkbox_unchecked;
        popupMenu.minItemWidth = DensityUtils.dpToPx(150.0F);
        popupMenu.items = items;
        // Gives the menu a BrowserHolder for this tab.
        popupMenu.webTab = new BrowserHolder(self);
        self.popupMenu = popupMenu;

        // Build the menu content
        Context menuContext = popupMenu.context;
        LayoutInflater inflater = LayoutInflater.from(menuContext);
        View contentView = View.inflate(menuContext, R.layout.th_popup_menu, null);
        LinearLayout container = contentView.findViewById(R.id.popup_view_container);
        Drawable background = popupMenu.background;
        if (background != null) {
            container.setBackground(background);
            int padding = popupMenu.padding;
            container.setPadding(padding, padding, padding, padding);
        }
        container.removeAllViews();
        // If any item has a box, items without one keep an invisible box so the labels line up. If
        // none has one, every box is removed from the layout. When a page shows, the desktop-site
        // item makes this true.
        boolean hasCheckableItem = false;
        for (ActionPopupMenu.MenuItem2 menuItem : (ArrayList<ActionPopupMenu.MenuItem2>) popupMenu.items) {
            if (menuItem instanceof ActionPopupMenu.ActionItem && ((ActionPopupMenu.ActionItem) menuItem).checked) {
                hasCheckableItem = true;
                break;
            }
        }
        View headerView = popupMenu.headerView;
        if (headerView != null) {
            // The header is one view shared by every menu, so it is removed from the previous
            // menu's container first. A view that already has a parent cannot be added again.
            ViewParent parent = headerView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(popupMenu.headerView);
            }
            container.addView(popupMenu.headerView);
        }
        int itemCount = popupMenu.items.size();
        for (int index = 0; index < itemCount; index++) {
            ActionPopupMenu.MenuItem2 menuItem = (ActionPopupMenu.MenuItem2) popupMenu.items.get(index);
            if (menuItem instanceof ActionPopupMenu.ActionItem) {
                ActionPopupMenu.ActionItem actionItem = (ActionPopupMenu.ActionItem) menuItem;
                View itemView = inflater.inflate(R.layout.th_popup_action_menu_item, container, false);
                ImageView iconView = itemView.findViewById(R.id.iv_menu_item_icon);
                int iconRes = actionItem.iconRes;
                // An icon id of 0 hides the icon view. Any other icon is tinted with the menu
                // color.
                if (iconRes != 0) {
                    iconView.setImageResource(iconRes);
                    iconView.setColorFilter(ContextCompat.getColor(menuContext, R.color.th_menu_front_color));
                } else {
                    iconView.setVisibility(View.GONE);
                }
                ((TextView) itemView.findViewById(R.id.tv_menu_item_name)).setText(actionItem.title);
                ImageView checkboxView = itemView.findViewById(R.id.iv_checkbox);
                if (popupMenu.tintCheckbox) {
                    checkboxView.setColorFilter(ContextCompat.getColor(menuContext, R.color.th_menu_front_color));
                }
                if (hasCheckableItem) {
                    if (actionItem.checked) {
                        checkboxView.setVisibility(View.VISIBLE);
                        int checkedIconRes = popupMenu.checkedIconRes;
                        // A checkedIconRes of -1 selects the default pair of icons; when it is
                        // set, as here, the menu's own checked and unchecked icons are used.
                        // Example: the desktop item with enabled false shows the unchecked icon.
                        int checkedRes = checkedIconRes == -1
                                ? R.drawable.th_ic_vector_menu_checkbox_checked
                                : checkedIconRes;
                        int uncheckedRes = checkedIconRes == -1
                                ? R.drawable.th_ic_vector_menu_checkbox_unchecked
                                : popupMenu.uncheckedIconRes;
                        if (!actionItem.enabled) {
                            checkedRes = uncheckedRes;
                        }
                        checkboxView.setImageResource(checkedRes);
                    } else {
                        checkboxView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    checkboxView.setVisibility(View.GONE);
                }
                int minItemWidth = popupMenu.minItemWidth;
                // A negative width keeps the item's natural width. Here the minimum is 150dp.
                if (minItemWidth >= 0) {
                    itemView.setMinimumWidth(minItemWidth);
                }
                itemView.setOnClickListener(new MenuClickListener(popupMenu, actionItem));
                container.addView(itemView);
            } else if (menuItem instanceof ActionPopupMenu.DividerItem) {
                // Each divider is a 1dp frame in the splitter color, with 2dp of space above and
                // below.
                View dividerView = new FrameLayout(menuContext);
                dividerView.setBackgroundColor(ContextCompat.getColor(menuContext, R.color.th_title_bar_popup_menu_item_splitter));
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1.0F));
                params.setMargins(0, DensityUtils.dpToPx(2.0F), 0, DensityUtils.dpToPx(2.0F));
                container.addView(dividerView, params);
            }
        }
        // A focusable window sized to its content. The transparent background lets a touch outside
        // close it, and overlapAnchor places it over the anchor instead of below it.
        popupMenu.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupMenu.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupMenu.popupWindow.setTouchable(true);
        popupMenu.popupWindow.setOutsideTouchable(true);
        popupMenu.popupWindow.update();
        popupMenu.popupWindow.setOnDismissListener(new EmptyDismissListener());
        popupMenu.popupWindow.setOverlapAnchor(true);
        popupMenu.popupWindow.showAsDropDown(popupMenu.anchorView);
    }

    /**
     * Captures the visible view, checked in the order home, error, web, at half size: a 1080 x
     * 2000 view gives a 540 x 1000 bitmap. Returns null when no drawing cache could be built.
     */
    public final Bitmap captureScreenshot() {
        View targetView;
        if (this.isHomeShowing()) {
            targetView = this.homeView;
        } else if (this.errorView.getVisibility() == View.VISIBLE) {
            targetView = this.errorView;
        } else {
            targetView = this.webView;
        }
        // The view's own cache settings are saved here and restored after the capture, so its
        // caching behavior does not change.
        boolean drawingCacheEnabled = targetView.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = targetView.willNotCacheDrawing();
        targetView.setDrawingCacheEnabled(true);
        targetView.setWillNotCacheDrawing(false);

        targetView.buildDrawingCache();
        Bitmap srcBitmap = targetView.getDrawingCache();
        Bitmap bitmap = null;
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);
            bitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, false);
        }

        targetView.setWillNotCacheDrawing(willNotCacheDrawing);
        targetView.setDrawingCacheEnabled(drawingCacheEnabled);
        return bitmap;
    }


    public final int getMaxTabCount() {
        // One column per 100dp of screen width, minimum 4. 360dp gives 3, raised to 4, and 800dp
        // gives 8. The cast truncates, so 460dp gives 4.
        int count = (int) SystemUtils.getScreenWidthDp(this.requireContext()) / 100;
        return count < 4 ? 4 : count;
    }

    @Nullable
    public final String getVisibleUrl() {
        String url = this.webView.getUrl();
        // The home page is reported as null, so callers treat it as no address.
        return "file:///android_asset/home.html".equalsIgnoreCase(url) ? null : url;
    }

    @Override
    public final void showDialog() {
        // While the home view shows, the presenter receives the column count again. In every case
        // it then receives the visible url, which is null for home.
        if (this.homeView != null && this.isHomeShowing()) {
            presenterHolder.getPresenter().setPosition(getMaxTabCount());
        }

        String url = this.getVisibleUrl();
        presenterHolder.getPresenter().showNameText(url);

    }

    @Override
    public final void hideDialog() {
        MainThreadHandler.post(new ci_2(this, 1));
    }

    /** Shows the dialog as a child of this tab, or once the tab resumes if its state is saved. */
    public final void showDialogFragment(DialogFragment dialog, String tag) {
        dialogController.showDialogFragmentSafely(dialog, tag);
    }

    /** Dismisses the child dialog with this tag, and drops one still waiting to be shown. */
    public final void dismissDialog(String tag) {
        dialogController.dismissDialogFragmentSafely(tag);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach with the child fragment manager and the activity, so the dialog
        // helpers above need an attached tab.
        dialogController = new DialogShowDismissDelegate(getChildFragmentManager(), this, getActivity());
    }

    @Nullable
    public final BrowserCallback getHostActivity() {
        FragmentActivity activity = this.getActivity();
        // Null when the tab is detached or when the host activity does not implement
        // BrowserCallback.
        return activity instanceof BrowserCallback ? (BrowserCallback) activity : null;
    }

    @Nullable
    public final String getCurrentPageUrl() {
        if (this.webView == null) {
            return null;
        } else {
            String url = this.webView.getUrl();
            if (url == null) {
                return null;
            } else {
                int fragmentIndex = url.indexOf("#");
                return fragmentIndex > 0 ? url.substring(0, fragmentIndex) : url;
            }
        }
    }


    @Override
    public final void onDestroy() {
        LOG.info("==> onDestroy, tabId: " + this.tabId);
        // The web view's callback is removed before the view is destroyed. Its history, its cache
        // including disk files and its SSL choices are cleared first.
        if (this.webView != null) {
            this.webView.setTabWebViewCallback(null);
            this.webView.clearHistory();
            this.webView.clearCache(true);
            this.webView.clearSslPreferences();
            this.webView.destroy();
        }

        // The home view's callback and the feed adapter's listener are dropped, so neither keeps a
        // reference to this tab.
        if (this.homeView != null) {
            if (this.homeView.callback != null) {
                this.homeView.callback = null;
            }

            HomeFeedAdapter adapter = this.homeView.adapter;
            if (adapter != null) {
                adapter.listener = null;
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both shortcut result listener keys are cleared when the view goes; the edit key is the
        // one showSlot sets.
        getChildFragmentManager().clearFragmentResultListener("request_add_website_shortcut");
        getChildFragmentManager().clearFragmentResultListener("request_edit_website_shortcut");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back as "tab_id" in onViewCreated, where it takes precedence over the argument.
        outState.putLong("tab_id", this.tabId);
        super.onSaveInstanceState(outState);
    }

}
