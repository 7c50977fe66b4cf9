package com.sollevik.feature.browser.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieDrawable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import browserconfig.UserAgent;
import app.analytics.EventTracker;
import clicks.BackClickListener;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.login.EventParams;
import com.ironsource.dk_2;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ShowcaseView;
import com.welvelix.common.ui.view.SwallowTouchFrameLayout;
import com.welvelix.common.ui.view.ThWebView;
import com.welvelix.common.ui.view.nestedwebview.NestedWebView2;
import app.lifecycle2.Logger2;
import app.lifecycle2.TaskExecutor;
import app.desktopmode.DesktopTipChecker;
import app.desktopmode.FacebookDesktopTipRunnable;
import app.desktopmode.TikTokDesktopTip;
import app.media.events.ActivityResultHandler;
import app.browser.callback.BrowserCallback;
import jump.JumpTracker;
import state.MatrixSource;
import one.browser.video.downloader.web.navigation.R;
import app.prefs.BrowserPrefs;
import app.tasks.ScanPageTask;
import app.browser.ui2.SslCancelClickListener;
import app.browser.ui2.SslProceedClickListener;
import app.browser.home.ShowcaseTouchListener;
import app.download.ui.WebBrowserTabFragment;
import app.download.ui.WebBrowserTabFragment.BrowserFragmentTabCallback;
import app.dispatch.BackForwardSaveTask;
import app.util.DensityUtils;
import app.file2.UrlUtils;
import app.util.SystemUtils;
import app.media2.BrowserTrackHelper;
import app.media2.WebBrowserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A tab WebView that is paired with a TabCallback and keeps the per-tab flags that its two inner
 * client classes read and write.
 */
public class TabWebView extends NestedWebView2 {
    /**
     * Shared by every tab and by the inner clients for the "==>" trace lines that log each
     * lifecycle and navigation event.
     */
    public static final Logger2 logger;

    /**
     * Every use casts this to BrowserFragmentTabCallback to reach the fragment, because
     * TabCallback itself declares nothing. Any other implementation would throw ClassCastException
     * at the first event, and null turns most handlers into plain WebView behaviour.
     */
    public TabWebView.TabCallback callback;
    /**
     * Bound to the main looper, so the progress task posted from onProgressChanged runs on the UI
     * thread whatever thread created the view.
     */
    public final Handler handler;

    /**
     * Identifies the tab in log lines, and is the id passed to onCloseTab when onCloseWindow
     * receives this view.
     */
    public long tabId;
    /**
     * When set, onPause skips WebView's own pause handling, and the two visibility overrides
     * forward only VISIBLE changes. The WebView is then never told that it went out of view.
     */
    public boolean backgroundMode;
    /**
     * Static, so a single lazily created poster bitmap is shared by every tab's
     * CustomChromeClient.
     */
    public static Bitmap defaultVideoPoster;

    // Url of the page whose icon was last received
    public String iconUrl;
    // Set when the main frame fails to load, cleared when the visual state callback completes
    public boolean hasError;
    // Request id for the visual state callback
    public long loadId;
    /**
     * Written at the very end of CustomWebViewClient.onPageStarted. The Facebook and TikTok tip
     * checks earlier in that method therefore see the URL of the page started before the current
     * one.
     */
    public String previousLoadingUrl;

    static {
        logger = new Logger2("TabWebView");
    }

    /**
     * The constructor resets the flags and applies the fixed WebSettings through setup before any
     * client is attached or any URL is loaded.
     */
    public TabWebView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.handler = new Handler(Looper.getMainLooper());

        this.backgroundMode = false;
        this.hasError = false;
        this.loadId = 0;
        this.previousLoadingUrl = null;
        this.setup(context);
    }

    public static boolean isNonWebUrl(@NonNull final String url) {
        final String lowerUrl = url.toLowerCase();
        return !lowerUrl.equals("about:blank") && !lowerUrl.startsWith("file://") && !lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://") && !lowerUrl.startsWith("blob:");
    }

    /**
     * Chooses the initial zoom percentage for desktop mode from the screen width in pixels. A
     * width of 1440 gives 160 and a width of 1080 gives 100; the cut-off is strictly above 1300,
     * so a width of exactly 1300 still gives 100.
     */
    private int getDesktopInitScale() {
        final Point screenSize = SystemUtils.getScreenSize(this.getContext());
        final StringBuilder sb = new StringBuilder();
        sb.append("Screen Size:");
        sb.append(screenSize.x);
        sb.append(",");
        // The helper finishes the "Screen Size:x,y" message with the height and sends it to this
        // class's logger.
        ActivityResultHandler.appendAndSend(sb, screenSize.y, logger);
        if (screenSize.x > 1300) {
            return 160;
        }
        return 100;
    }

    /**
     * Called once from the constructor. The settings here are the baseline that setDesktopMode
     * later overrides in part, namely the user agent, wide viewport, overview mode and initial
     * scale.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setup(final Context context) {
        final WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        // Together with CustomChromeClient.onCreateWindow, this lets pages ask for new windows,
        // which are handed to the host as new tabs.
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Both directory paths come from Context.getDir, which creates the app-private directory
        // if it is missing, so the paths exist before WebView uses them.
        settings.setDatabasePath(context.getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());

        // Drop the WebView marker from the user agent
        final String userAgent = settings.getUserAgentString().replace("; wv", "");
        // For example, "(Linux; Android 13; Pixel 7; wv)" becomes "(Linux; Android 13; Pixel 7)".
        // Only the exact "; wv" token is removed.
        settings.setUserAgentString(userAgent);
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Third-party cookies are a per-WebView setting, so each new tab must turn them on itself.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
    }

    public boolean getBackgroundMode() {
        return this.backgroundMode;
    }

    public String getPreviousLoadingUrl() {
        return this.previousLoadingUrl;
    }

    public long getTabId() {
        return this.tabId;
    }

    /**
     * Looks at the history entry one step back and sets desktop mode from that entry's URL before
     * navigating. The target page is then requested with the user agent it needs. At the first
     * entry (index 0) the mode is left unchanged and super.goBack does nothing visible.
     */
    @Override
    public final void goBack() {
        final WebBackForwardList copyBackForwardList = this.copyBackForwardList();
        if (copyBackForwardList.getCurrentIndex() >= 1) {
            final WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex() - 1);
            if (itemAtIndex != null) {
                // A null callback always means mobile mode.
                this.setDesktopMode(this.callback != null && ((BrowserFragmentTabCallback) this.callback).isDesktopModeUrl(itemAtIndex.getUrl()));
            }
        }
        super.goBack();
    }

    /**
     * Mirrors goBack for the entry one step ahead. On the last entry the mode is left unchanged.
     */
    @Override
    public final void goForward() {
        final WebBackForwardList copyBackForwardList = this.copyBackForwardList();
        if (copyBackForwardList.getCurrentIndex() < copyBackForwardList.getSize() - 1) {
            final WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex() + 1);
            if (itemAtIndex != null) {
                this.setDesktopMode(this.callback != null && ((BrowserFragmentTabCallback) this.callback).isDesktopModeUrl(itemAtIndex.getUrl()));
            }
        }
        super.goForward();
    }

    /**
     * The one-argument load only sets desktop mode and loads. Unlike the overload that takes
     * headers, it neither rewrites "://m." hosts, nor routes non-web schemes to other apps, nor
     * notifies onStartLoadUrl.
     */
    @Override
    public final void loadUrl(@NonNull final String s) {
        Logger2 logger = TabWebView.logger;
        StringBuilder sb = new StringBuilder();
        sb.append("==> loadUrl, tabId: ");
        String message = sb.append(tabId).append(", url: ").append(s).toString();
        logger.debug(message);
        this.setDesktopMode(this.callback != null && ((BrowserFragmentTabCallback) this.callback).isDesktopModeUrl(s));
        super.loadUrl(s);
    }

    /**
     * While hasError is set, the whole canvas is painted over with one solid colour after WebView
     * draws, so nothing of the failed page shows beneath the fragment's error view. The flag is
     * cleared by the visual-state callback posted in onPageStarted.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.hasError) {
            canvas.drawColor(-1);
        }
    }

    /**
     * Stops the current load in every case, but calls WebView.onPause only for foreground tabs. A
     * background-mode tab is stopped but keeps WebView's running state.
     */
    @Override
    public final void onPause() {
        Logger2 logger = TabWebView.logger;
        StringBuilder sb = new StringBuilder();
        sb.append("==> onPause, tabId: ");
        sb.append(tabId);
        logger.debug(sb.toString());
        this.stopLoading();
        if (!this.backgroundMode) {
            super.onPause();
        }
    }

    @Override
    public final void onResume() {
        Logger2 logger = TabWebView.logger;
        StringBuilder sb = new StringBuilder();
        sb.append("==> onResume, tabId: ");
        sb.append(tabId);
        logger.debug(sb.toString());
        super.onResume();
    }

    /**
     * In background mode, hidden and gone changes are swallowed and only VISIBLE reaches WebView.
     * This keeps WebView from treating the tab as hidden.
     */
    @Override
    public final void onVisibilityChanged(final View view, final int n) {
        if (!this.backgroundMode) {
            super.onVisibilityChanged(view, n);
            return;
        }
        if (n == View.VISIBLE) {
            super.onVisibilityChanged(view, n);
        }
    }

    /**
     * Same filtering as onVisibilityChanged, applied to changes of window visibility.
     */
    @Override
    public final void onWindowVisibilityChanged(final int n) {
        if (!this.backgroundMode) {
            super.onWindowVisibilityChanged(n);
            return;
        }
        if (n == View.VISIBLE) {
            super.onWindowVisibilityChanged(n);
        }
    }

    @Override
    public final void reload() {
        Logger2 logger = TabWebView.logger;
        StringBuilder sb = new StringBuilder();
        sb.append("==> reload, tabId: ");
        sb.append(tabId);
        logger.debug(sb.toString());
        final String url = this.getUrl();
        // With no current URL there is nothing to check desktop mode against, so the fragment is
        // told of the start with that empty URL and WebView reloads whatever it has.
        if (TextUtils.isEmpty(url)) {
            if (this.callback != null) {
                if (this.hasError) {
                    ((BrowserFragmentTabCallback) this.callback).fragment.errorView.setVisibility(View.GONE);
                }
                ((BrowserFragmentTabCallback) this.callback).onStartLoadUrl(url);
            }
            super.reload();
        } else {
            // Desktop mode is applied before the reload, so the new request already carries the
            // desktop user agent.
            final boolean desktopMode = this.callback != null && ((BrowserFragmentTabCallback) this.callback).isDesktopModeUrl(url);
            this.setDesktopMode(desktopMode);
            if (this.callback != null) {
                String url2 = this.getUrl();
                final Logger2 log = WebBrowserUtils.LOG;
                if (desktopMode) {
                    url2 = url2.replace("://m.", "://www.");
                }
                if (this.hasError) {
                    ((BrowserFragmentTabCallback) this.callback).fragment.errorView.setVisibility(View.GONE);
                }
                ((BrowserFragmentTabCallback) this.callback).onStartLoadUrl(url2);
                // If rewriting left the URL unchanged, which is always true in mobile mode,
                // control falls through to a normal reload.
                if (!url.equals(url2)) {
                    super.loadUrl(url2);
                    return;
                }
            }
            super.reload();
        }
    }

    public void setBackgroundMode(final boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    /**
     * With b true, it derives a desktop user agent from UserAgent.getUserAgent(): the first
     * parenthesised group is replaced by "(X11; Linux x86_64)" and every "Mobile " or "mobile " is
     * deleted. "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 Chrome/120 Mobile
     * Safari/537.36" becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 Chrome/120
     * Safari/537.36". With b false, the base user agent, wide viewport, overview mode and default
     * scale are restored.
     */
    public void setDesktopMode(final boolean b) {
        final WebSettings settings = this.getSettings();

        if (b) {
            String userAgent;

            try {
                userAgent = UserAgent.getUserAgent();
                userAgent = userAgent
                        .replace(userAgent.substring(userAgent.indexOf("("), userAgent.indexOf(")") + 1), "(X11; Linux x86_64)")
                        .replaceAll("Mobile ", "")
                        .replaceAll("mobile ", "");
            } catch (final Exception ex) {
                logger.error(null, ex);
                userAgent = UserAgent.getUserAgent();
            }

            logger.debug("DesktopMode UserAgent: " + userAgent);
            settings.setUserAgentString(userAgent);
            // Wide viewport and overview mode are turned off so that the fixed initial scale, not
            // the page's viewport meta tag, decides the zoom.
            settings.setUseWideViewPort(false);
            settings.setLoadWithOverviewMode(false);

            int width = this.getWidth();
            // A view that has not been laid out reports a width of 0, so the screen width is used
            // instead. The width only appears in the log line.
            if (width == 0) {
                width = SystemUtils.getScreenSize(this.getContext()).x;
            }

            final int initScale = this.getDesktopInitScale();

            logger.debug(new StringBuilder("setDesktopMode:true, initScale: ").append(initScale).append(", width : ").append(width).append(", webViewUrl:")
                    .append(this.getUrl()).toString());
            this.setInitialScale(initScale);
        } else {
            logger.debug("setDesktopMode:false");

            final String userAgent2 = UserAgent.getUserAgent();
            settings.setUserAgentString(userAgent2);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // setInitialScale(0) returns WebView to its default scaling, undoing the fixed
            // percentage set for desktop mode.
            this.setInitialScale(0);
        }
    }

    public void setTabWebViewCallback(final TabWebView.TabCallback callback) {
        this.callback = callback;
    }

    /**
     * Writes the text zoom only when it differs from the current value, so repeated calls with the
     * same percentage leave the settings untouched.
     */
    public void setTextZoom(final int n) {
        final WebSettings settings = this.getSettings();
        if (settings.getTextZoom() != n) {
            settings.setTextZoom(n);
        }
    }

    @Override
    public final void loadUrl(@NonNull final String url, @NonNull final Map<String, String> map) {
        final String s = url;

        StringBuilder sb = new StringBuilder();
        sb.append("==> loadUrl, tabId: ");
        String message = sb.append(tabId).append(", url: ").append(s).toString();
        logger.debug(message);
        // Handled only when a callback exists. With no callback, even an "intent:" URL goes
        // straight to WebView.
        if (isNonWebUrl(s) && this.callback != null) {
            final Intent browseIntent = WebBrowserUtils.createBrowseIntent(this.getContext(), s);
            // A null intent means the URL could not be turned into one, so it falls through to an
            // ordinary WebView load below.
            if (browseIntent != null) {
                final TabWebView.TabCallback callback = this.callback;
                // Captured before anything runs. An empty URL means the tab was opened only for
                // this jump, and the finally block then closes it.
                final boolean empty = TextUtils.isEmpty(this.getUrl());
                ((BrowserFragmentTabCallback) callback).getClass();
                final WebBrowserTabFragment fragment = ((BrowserFragmentTabCallback) callback).fragment;
                final Logger2 fragmentLog = WebBrowserTabFragment.LOG;
                sb = new StringBuilder();
                sb.append("==> handleJumpUrl, tabId: ");
                sb.append(fragment.tabId);
                sb.append(", intent: ");
                sb.append(browseIntent);
                fragmentLog.debug(sb.toString());
                try {
                    final BrowserCallback browserHost = fragment.getHostActivity();
                    final Context context = fragment.getContext();
                    if (browserHost != null && context != null) {
                        final ComponentName componentName = browseIntent.resolveActivity(context.getPackageManager());
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append("intent.resolveActivity, componentName: ");
                        sb2.append(componentName);
                        fragmentLog.debug(sb2.toString());
                        if (componentName != null) {
                            // Hands the intent to the host with the gesture flag fixed to true,
                            // since a loadUrl call is an app-side request and not a page redirect.
                            browserHost.onStartExternalActivity(browseIntent, componentName.getPackageName(), true);
                        } else {
                            // When no installed app can take the intent, a "browser_fallback_url"
                            // extra gives a web URL to open in a new window. Private mode carries
                            // over when browserMode is 2.
                            final String stringExtra = browseIntent.getStringExtra("browser_fallback_url");
                            final StringBuilder sb3 = new StringBuilder();
                            sb3.append("Fail to resolve activity, intent: ");
                            sb3.append(browseIntent);
                            sb3.append(", fallback_url: ");
                            sb3.append(stringExtra);
                            fragmentLog.debug(sb3.toString());
                            if (!TextUtils.isEmpty(stringExtra)) {
                                final boolean privateMode = fragment.browserMode == 2;
                                browserHost.onCreateNewWindow(fragment.tabId, null, stringExtra, privateMode);
                            }
                        }
                    }
                } catch (Exception ex) {
                    WebBrowserTabFragment.LOG.error(null, ex);
                } finally {
                    // Runs even when resolving or starting the activity throws. A tab that was
                    // opened only to launch another app is closed and not left blank.
                    if (empty) {
                        final FragmentActivity activity = fragment.getActivity();
                        if (activity instanceof BrowserCallback) {
                            final Logger2 log = WebBrowserTabFragment.LOG;
                            final StringBuilder sb4 = new StringBuilder();
                            sb4.append("Close initial url tab, tabId: ");
                            sb4.append(fragment.tabId);
                            sb4.append(", intent: ");
                            sb4.append(browseIntent);
                            log.debug(sb4.toString());
                            ((BrowserCallback) activity).onCloseTab(fragment.tabId);
                        }
                    }
                }
                // The non-web URL is never given to WebView, whether or not an app or fallback was
                // found.
                return;
            }
        }
        final boolean desktopMode = this.callback != null && ((BrowserFragmentTabCallback) this.callback).isDesktopModeUrl(s);
        this.setDesktopMode(desktopMode);
        if (this.callback != null) {
            final Logger2 log = WebBrowserUtils.LOG;
            String loadingUrl;
            if (desktopMode) {
                loadingUrl = s.replace("://m.", "://www.");
            } else {
                loadingUrl = s;
            }
            // Hides an error view left over from an earlier failure. hasError itself is cleared
            // only later, by the visual-state callback.
            if (this.hasError) {
                ((BrowserFragmentTabCallback) this.callback).fragment.errorView.setVisibility(View.GONE);
            }
            ((BrowserFragmentTabCallback) this.callback).onStartLoadUrl(loadingUrl);
        }
        // The rewrite is computed a second time here because loadingUrl exists only inside the
        // callback branch. The URL loaded is the same either way.
        super.loadUrl(desktopMode ? s.replace("://m.", "://www.") : s, map);
    }

    public interface TabCallback {
    }

    /** Told of the progress that a ProgressTicker shows while the page reports none. */
    public interface ProgressListener {
    }

    public ProgressListener progressListener;

    /**
     * Moves the shown progress on by one each time it runs (app.dispatch4.TaskRunnable7, kind 22),
     * while running is set.
     */
    public static final class ProgressTicker {
        /**
         * Reference to the tab whose shown progress this ticker advances.
         */
        public final TabWebView this$0;
        /**
         * The progress value the ticker last showed.
         */
        public int progress;
        /**
         * The ticker advances progress only while this flag is set.
         */
        public boolean running;

        public ProgressTicker(TabWebView view) {
            this.this$0 = view;
        }
    }

    /**
     * Chrome client for a tab. It throttles progress updates, hands popups, window closes and file
     * chooser requests to the host activity, pushes titles to the fragment, and shows full-screen
     * video in a landscape overlay on the activity's decor view.
     */
    public final class CustomChromeClient extends ThWebView.ThWebChromeClient {
        /**
         * True from the moment a delayed progress task is posted until progress passes 90. While
         * it is true, lower progress values are dropped.
         */
        public boolean mProgressPosted;
        public WebChromeClient.CustomViewCallback customViewCallback;
        /**
         * Non-null exactly while a full-screen custom view is shown. Both the show and hide paths
         * test it.
         */
        public FrameLayout customViewLayout;
        public SwallowTouchFrameLayout customViewContainer;
        public int mLastProgress;
        /**
         * The activity's requested orientation before full screen, restored by onHideCustomView.
         */
        public int originalOrientation;

        public CustomChromeClient(final FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            this.mProgressPosted = false;
        }

        @Override
        public final Bitmap getDefaultVideoPoster() {
            if (TabWebView.defaultVideoPoster == null) {
                final Bitmap defaultVideoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                new Canvas(defaultVideoPoster).drawColor(-16777216);
                TabWebView.defaultVideoPoster = defaultVideoPoster;
            }
            return TabWebView.defaultVideoPoster;
        }

        @Override
        public final void onCloseWindow(final WebView webView) {
            if (webView instanceof TabWebView) {
                final TabWebView.TabCallback callback = TabWebView.this.callback;
                if (callback != null) {
                    final TabWebView tabWebView = (TabWebView) webView;
                    final BrowserCallback browserHost = ((BrowserFragmentTabCallback) callback).fragment.getHostActivity();
                    if (browserHost != null) {
                        browserHost.onCloseTab(tabWebView.getTabId());
                    }
                }
            }
        }

        @Override
        public final boolean onCreateWindow(final WebView webView, final boolean isDialog, final boolean isUserGesture, final Message message) {
            final TabWebView.TabCallback callback = TabWebView.this.callback;
            if (callback != null) {
                final WebBrowserTabFragment fragment = ((BrowserFragmentTabCallback) callback).fragment;
                if (isUserGesture) {
                    final BrowserCallback browserHost = fragment.getHostActivity();
                    if (browserHost != null) {
                        final boolean privateMode = fragment.browserMode == 2;
                        browserHost.onCreateNewWindow(fragment.tabId, message, null, privateMode);
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void onHideCustomView() {
            final MainActivity hostActivity = (MainActivity) getActivity();
            if (hostActivity != null) {
                // A hide request with no custom view showing is ignored. This also guards the
                // customViewCallback call against null.
                if (this.customViewLayout != null) {
                    final FrameLayout frameLayout = (FrameLayout) hostActivity.getWindow().getDecorView();
                    // Remove the whole customViewContainer
                    frameLayout.removeView(this.customViewContainer);

                    this.customViewContainer = null;
                    this.customViewLayout = null;
                    this.customViewCallback.onCustomViewHidden();
                    hostActivity.setRequestedOrientation(this.originalOrientation);
                    hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    hostActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    hostActivity.getWindow().getDecorView().setSystemUiVisibility(0);

                    final Activity activity = this.getActivity();
                    if (activity != null) {
                        TabWebView.logger.debug("Show navigation bar");
                        // The mask clears exactly the two bits that onShowCustomView sets with
                        // 0x6, and leaves every other system UI flag as it is.
                        final int n = activity.getWindow().getDecorView().getSystemUiVisibility() & 0xFFFFFFF9;
                        activity.getWindow().getDecorView().setSystemUiVisibility(n);
                    }
                }
            }
        }

        @Override
        public final void onProgressChanged(final WebView webView, final int n) {
            final boolean mProgressPosted = this.mProgressPosted;
            if (mProgressPosted) {
                // Equal values pass, since only strictly lower progress is dropped.
                if (n < this.mLastProgress) {
                    return;
                }
            }
            this.mLastProgress = n;
            final TabWebView.TabCallback callback = TabWebView.this.callback;
            if (callback != null) {
                ((BrowserFragmentTabCallback) callback).fragment.locationBar.setProgress(n);
            }
            if (this.mLastProgress > 90) {
                this.mProgressPosted = false;
            } else if (!mProgressPosted) {
                this.mProgressPosted = true;
                // Posted on the tab's main-looper handler, so the task runs 500 ms later on the UI
                // thread. At most one is outstanding, because mProgressPosted stays true until
                // progress passes 90.
                TabWebView.this.handler.postDelayed(new dk_2(this, 3), 500L);
            }
        }

        @Override
        public final void onReceivedIcon(final WebView webView, final Bitmap bitmap) {
            TabWebView.logger.debug("==> onReceivedIcon, url: " + webView.getUrl());
            if (bitmap != null) {
                final String url = webView.getUrl();
                if (url != null && !url.equals(TabWebView.this.iconUrl)) {
                    TabWebView.this.iconUrl = url;
                    final TabWebView.TabCallback callback = TabWebView.this.callback;
                    if (callback != null) {
                        ((BrowserFragmentTabCallback) callback).getClass();
                        final Logger2 fragmentLog = WebBrowserTabFragment.LOG;
                        final StringBuilder sb = new StringBuilder();
                        sb.append("==> onReceivedIcon, tabId: ");
                        final String message = sb.append(((BrowserFragmentTabCallback) callback).fragment.tabId).append(", url: ").append(url).toString();
                        fragmentLog.debug(message);
                    }
                }
            }
        }

        @Override
        public final void onReceivedTitle(final WebView webView, final String str) {
            app.logging.LogHelper.log("==> onReceivedTitle, title: ", str, TabWebView.logger);
            if (str != null && TabWebView.this.callback != null) {
                final String url = webView.getUrl();
                if (url != null) {
                    final TabWebView.TabCallback callback = TabWebView.this.callback;
                    ((BrowserFragmentTabCallback) callback).getClass();
                    final WebBrowserTabFragment fragment = ((BrowserFragmentTabCallback) callback).fragment;
                    final Logger2 fragmentLog = WebBrowserTabFragment.LOG;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("==> onReceivedTitle, tabId: ");
                    final String message = sb2.append(fragment.tabId).append(", title: ").append(str).toString();
                    fragmentLog.debug(message);
                    final Logger2 log = WebBrowserUtils.LOG;
                    if ("file:///android_asset/home.html".equalsIgnoreCase(url)) {
                        fragment.presenterHolder.getPresenter().setDate(fragment.tabId, null);
                    } else {
                        fragment.locationBar.setTitle(str);
                        fragment.presenterHolder.getPresenter().setDate(fragment.tabId, str);
                        if (WebBrowserUtils.isWebUrl(url) && !BrowserPrefs.isCurrentTabInIncognito(MatrixSource.get(fragment.requireContext()).browserMode)) {
                            fragment.presenterHolder.getPresenter().showDetail(url, str);
                        }
                    }
                }
            }
        }

        @Override
        public final void onShowCustomView(final View view, final int n, final WebChromeClient.CustomViewCallback customViewCallback) {
            TabWebView.logger.debug("==> onShowCustomView, orientation: " + n);
            this.onShowCustomView(view, customViewCallback);
        }

        @Override
        public final boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> valueCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
            final TabWebView.TabCallback callback = TabWebView.this.callback;
            if (callback != null) {
                final BrowserCallback browserHost = ((BrowserFragmentTabCallback) callback).fragment.getHostActivity();
                if (browserHost != null) {
                    if (browserHost.onShowFileChooser(valueCallback, fileChooserParams)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public final void onShowCustomView(final View contentView, final WebChromeClient.CustomViewCallback customViewCallback) {
            final Logger2 logger = TabWebView.logger;
            logger.debug("==> onShowCustomView");

            final ThinkActivity activity = (ThinkActivity) this.getActivity();
            if (activity != null) {
                // Only one full-screen view is kept at a time. A second request is refused at once
                // by reporting its view as hidden.
                if (this.customViewLayout != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                // Saved before orientation is forced, so onHideCustomView can return to it.
                this.originalOrientation = activity.getRequestedOrientation();

                this.customViewContainer = new SwallowTouchFrameLayout(activity, (AttributeSet) null);
                this.customViewContainer.setBackgroundColor(Color.BLACK);

                // Because a root is passed, View.inflate adds the layout to customViewContainer
                // and returns that root. customViewLayout and customViewContainer therefore refer
                // to the same overlay.
                final FrameLayout layout = (FrameLayout) View.inflate(activity, R.layout.activity_web_browser_video_play, this.customViewContainer);
                final LinearLayout linearLayout = layout.findViewById(R.id.ll_content);
                linearLayout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                layout.findViewById(R.id.ib_back).setOnClickListener(new BackClickListener(this, 2));
                final TextView textView = layout.findViewById(R.id.tv_title);
                textView.setText(TabWebView.this.getTitle());
                final FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView();
                frameLayout.addView(this.customViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Set only after the overlay is attached. customViewLayout being non-null is the
                // "showing" test used by both the show and hide paths.
                this.customViewLayout = layout;
                this.customViewCallback = customViewCallback;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                final Activity activity2 = this.getActivity();
                if (activity2 != null) {
                    logger.debug("Hide navigation bar");
                    final int n = activity2.getWindow().getDecorView().getSystemUiVisibility() | 0x6;
                    activity2.getWindow().getDecorView().setSystemUiVisibility(n);
                }
            }
        }
    }

    /**
     * Web view client for a tab. It keeps the fragment's UI in step with navigation, routes
     * non-web and market URLs out of the WebView, saves the back/forward state on page start and
     * finish, and tracks main-frame errors through hasError and loadId.
     */
    public final class CustomWebViewClient extends NestedWebView2.NestedWebViewClient {
        /**
         * Used as the owner of the SSL confirmation dialog.
         */
        public final FragmentActivity activity;

        public CustomWebViewClient(final FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            this.activity = fragmentActivity;
        }

        @Override
        public final void doUpdateVisitedHistory(final WebView webView, final String s, final boolean b) {
            final Logger2 logger = TabWebView.logger;
            final TabWebView tabWebView = TabWebView.this;
            final StringBuilder sb = new StringBuilder();
            sb.append("==> doUpdateVisitedHistory, tabId: ");
            sb.append(tabWebView.tabId);
            sb.append(", url: ");
            sb.append(s);
            sb.append(", isReload: ");
            sb.append(b);
            logger.debug(sb.toString());
            if (!b && tabWebView.callback != null) {
                final BrowserFragmentTabCallback callback = (BrowserFragmentTabCallback) tabWebView.callback;
                final WebBrowserTabFragment fragment = callback.fragment;
                final Logger2 fragmentLog = WebBrowserTabFragment.LOG;
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("==> onPageUrlChanged, tabId: ");
                final String message = sb2.append(fragment.tabId).append(", url: ").append(s).toString();
                fragmentLog.debug(message);
                final Logger2 log = WebBrowserUtils.LOG;
                final String homeUrl = "file:///android_asset/home.html";
                String pageUrl;
                if (homeUrl.equalsIgnoreCase(s)) {
                    pageUrl = null;
                } else {
                    pageUrl = s;
                }
                fragment.presenterHolder.getPresenter().showNote(fragment.tabId, pageUrl);
                if (WebBrowserUtils.isWebUrl(pageUrl)) {
                    if (!BrowserPrefs.isCurrentTabInIncognito(MatrixSource.get(fragment.requireContext()).browserMode)) {
                        fragment.presenterHolder.getPresenter().showDetail(pageUrl, tabWebView.getTitle());
                    }
                    fragment.presenterHolder.getPresenter().showNameText(pageUrl);
                    fragment.updateLoadingProgress();
                    fragment.presenterHolder.getPresenter().showCaption(pageUrl);
                    fragment.hideVideoFab();
                    callback.onPageLoaded(tabWebView, pageUrl);
                }
                fragment.bottomBar.setBackwardButtonEnabled(tabWebView.canGoBack());
                fragment.bottomBar.setForwardButtonEnabled(tabWebView.canGoForward());
            }
        }

        @Override
        public final void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            final TabWebView.TabCallback callback = TabWebView.this.callback;
            if (callback != null) {
                ((BrowserFragmentTabCallback) callback).fragment.webViewManager.detectM3u8Url(webView, s);
            }
        }

        @Override
        public final void onPageFinished(final WebView webView, final String s) {
            final Logger2 logger = TabWebView.logger;
            final TabWebView tabWebView = TabWebView.this;
            final StringBuilder sb = new StringBuilder();
            sb.append("==> onPageFinished, tabId: ");
            sb.append(tabWebView.tabId);
            sb.append(", url: ");
            sb.append(s);
            sb.append(", view.url: ");
            sb.append(webView.getUrl());
            logger.debug(sb.toString());
            if (!s.equals(webView.getUrl())) {
                return;
            }
            super.onPageFinished(webView, s);
            if (tabWebView.callback != null) {
                ((BrowserFragmentTabCallback) tabWebView.callback).onPageLoaded(tabWebView, s);
            }
            final Bundle bundle = new Bundle();
            // saveState fills the bundle on the calling WebView thread. Only the filled bundle and
            // the returned list are handed to a task on TaskExecutor.executor.
            final WebBackForwardList saveState = tabWebView.saveState(bundle);
            TaskExecutor.executor.execute(new BackForwardSaveTask(tabWebView, saveState, bundle, 3));
        }

        @Override
        public final void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
            final Logger2 logger = TabWebView.logger;
            final TabWebView tabWebView = TabWebView.this;
            final StringBuilder sb = new StringBuilder();
            sb.append("==> onPageStarted, tabId: ");
            sb.append(tabWebView.tabId);
            sb.append(", url: ");
            sb.append(s);
            sb.append(", favIcon: ");
            String favIcon;
            if (bitmap != null) {
                favIcon = "notNull";
            } else {
                favIcon = "null";
            }
            logger.debug(sb.append(favIcon).toString());
            super.onPageStarted(webView, s, bitmap);
            // Cleared so that onReceivedIcon accepts the first icon of the new page even when the
            // URL repeats.
            tabWebView.iconUrl = null;
            // A break to this label skips the rest of the callback branch. The state save, the
            // visual-state callback and the previousLoadingUrl update after the branch still run.
            pageStarted:
            if (tabWebView.callback != null) {
                // The error view is hidden as soon as a new page starts, while hasError stays set
                // until the new page has produced a frame.
                if (tabWebView.hasError) {
                    ((BrowserFragmentTabCallback) tabWebView.callback).fragment.errorView.setVisibility(View.GONE);
                }
                final BrowserFragmentTabCallback callback = (BrowserFragmentTabCallback) tabWebView.callback;
                callback.getClass();
                final WebBrowserTabFragment fragment = callback.fragment;
                final Logger2 fragmentLog = WebBrowserTabFragment.LOG;
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("==> onPageStarted, tabId: ");
                final String message = sb2.append(fragment.tabId).append(", url: ").append(s).toString();
                fragmentLog.debug(message);
                fragment.updateForUrl(s);
                final Logger2 log = WebBrowserUtils.LOG;
                final String homeUrl = "file:///android_asset/home.html";
                if (homeUrl.equalsIgnoreCase(s)) {
                    fragment.presenterHolder.getPresenter().showNote(tabWebView.getTabId(), null);
                } else {
                    // The guide page gets no presenter note. The home asset gets one with a null
                    // URL, and every other URL gets one with the URL itself.
                    if (!fragment.isGuidePage()) {
                        fragment.presenterHolder.getPresenter().showNote(tabWebView.getTabId(), s);
                    }
                    fragment.webViewManager.onUrlLoading(fragment.webView, s);
                }
                fragment.isErrorBlocked = false;
                fragment.updateLoadingProgress();
                fragment.hideVideoFab();
                fragment.bottomBar.setBackwardButtonEnabled(fragment.webView.canGoBack());
                fragment.bottomBar.setForwardButtonEnabled(fragment.webView.canGoForward());

                if (fragment.isGuidePage()) {
                    fragmentLog.debug("guide page");
                    final Context context = fragment.requireContext();
                    // The guide overlay is built only until the "has_finish_video_download_guide"
                    // preference is true. After that, the guide page only hides the detected-video
                    // button.
                    if (!BrowserPrefs.store.getBoolean(context, "has_finish_video_download_guide", false)) {
                        fragment.movableFabLayout.detectedVideoFab.setVisibility(View.GONE);
                        fragment.movableFabLayout.setVisibility(View.GONE);
                        if (fragment.getContext() != null) {
                            final float screenWidthDp = SystemUtils.getScreenSizeDp(fragment.getContext()).width;
                            // A 16:9 height for the full screen width, with integer division
                            // applied first. If dpToPx gives 1080, then 1080 / 16 = 67 and 67 * 9
                            // = 603, not 607.5.
                            final int guideHeight = DensityUtils.dpToPx(screenWidthDp) / 16 * 9;
                            // The cut-out is the screen width less 16 dp. The hand animation is
                            // placed from it: the start margin is half the cut-out width less 28
                            // dp, and the top margin is a third of guideHeight plus 110 dp.
                            final int holeWidth = DensityUtils.dpToPx(screenWidthDp) - DensityUtils.dpToPx(16.0f);
                            final int topOffset = (int) (DensityUtils.pxToDp(SystemUtils.getStatusBarHeight(fragment.getContext())) + 53.0f);
                            final LottieAnimationView lottieAnimationView = new LottieAnimationView(fragment.requireContext());
                            lottieAnimationView.setAnimation(R.raw.hand_guide);
                            lottieAnimationView.setImageAssetsFolder("handGuide/");
                            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                            lottieAnimationView.playAnimation();
                            final LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(DensityUtils.dpToPx(110.0f), DensityUtils.dpToPx(122.0f));
                            layout.gravity = Gravity.CENTER;
                            layout.setMarginStart(holeWidth / 2 - DensityUtils.dpToPx(28.0f));
                            final int guideSize = DensityUtils.dpToPx(110.0f);
                            layout.topMargin = guideHeight / 3 + guideSize;
                            // The showcase is built once per fragment and reused on later starts
                            // of the guide page, so its geometry reflects the screen size of the
                            // first build.
                            if (fragment.showcaseView == null) {
                                final ShowcaseView showcaseView = new ShowcaseView(fragment.requireContext());
                                showcaseView.setTargetView(fragment.webView);

                                final float holeHeight = guideHeight;
                                final int holeTop = topOffset + (int) DensityUtils.pxToDp(holeHeight / 2.0f);
                                showcaseView.percentX = 0;
                                showcaseView.percentY = holeTop;
                                showcaseView.maskColor = fragment.getContext().getColor(R.color.text_common_color_second);
                                showcaseView.messageView = lottieAnimationView;
                                showcaseView.mMessageLayoutParams = layout;
                                showcaseView.holeWidth = holeWidth;
                                showcaseView.holeHeight = holeHeight;

                                fragment.showcaseView = showcaseView;
                                showcaseView.setOnTouchListener(new ShowcaseTouchListener(fragment));
                            }
                            final ShowcaseView showcaseView = fragment.showcaseView;
                            final Activity hostActivity = fragment.requireActivity();
                            // Shown through runOnUiThread so the overlay is attached on the
                            // activity's UI thread.
                            hostActivity.runOnUiThread(() -> ShowcaseView.show(showcaseView, hostActivity));
                        }
                    } else {
                        fragment.movableFabLayout.detectedVideoFab.setVisibility(View.GONE);
                    }
                } else {
                    fragment.movableFabLayout.detectedVideoFab.setVisibility(View.VISIBLE);
                    fragment.refreshHomeWidgets();
                }
                fragment.locationBar.setInSearchMode(false);
                // Every non-home page start records a "visit_web_page" event with the URL, its
                // host, the script version strings, the app version code and whether a VPN is
                // connected.
                if (!s.equalsIgnoreCase("file:///android_asset/home.html") && fragment.getContext() != null) {
                    final String safeIdOrEmpty = BrowserTrackHelper.getSafeIdOrEmpty();
                    final String safeIdOrEmptyFor = BrowserTrackHelper.getSafeIdOrEmptyFor(s);
                    final String versionCodeString = BrowserTrackHelper.getVersionCodeString();
                    final EventTracker instance = EventTracker.getInstance();
                    final HashMap params = EventParams.of("web_url", s);
                    params.put("host", UrlUtils.getHost(s));
                    params.put("common_js_version", safeIdOrEmpty);
                    params.put("host_js_version", safeIdOrEmptyFor);
                    params.put("app_version_code", versionCodeString);
                    params.put("vpn", SystemUtils.isVpnConnected(fragment.getContext()));
                    instance.trackEvent("visit_web_page", params);
                }

                // Auto show desktop tip for facebook
                final DesktopTipChecker browserCallbackHolder = fragment.desktopTipChecker;
                // Read before the last line of this method updates it, so this is the URL of the
                // previous page start.
                final String previousLoadingUrl = fragment.webView.getPreviousLoadingUrl();
                final var tipHost = browserCallbackHolder.state;
                final WebBrowserTabFragment tipFragment = tipHost.fragment;
                final String currentUrl = tipHost.getUrl();
                // A break to this label ends only the Facebook check. The TikTok check below still
                // runs.
                facebookTip:
                {
                    if (!TextUtils.isEmpty(currentUrl)) {
                        if (!tipHost.isInDesktopMode() && currentUrl.contains("www.facebook.com")) {
                            tipFragment.navigateToUrl(currentUrl.replace("www.facebook.com", "m.facebook.com"));
                            break facebookTip;
                        }
                        // Leaving Facebook undoes desktop mode only if the tip turned it on,
                        // tracked by forceDesktopMode.
                        if (!currentUrl.contains("facebook.com")) {
                            if (browserCallbackHolder.forceDesktopMode) {
                                browserCallbackHolder.forceDesktopMode = false;
                                tipHost.setDesktopMode(false, true);
                            }
                        } else {
                            final String url = tipHost.getUrl();
                            if (url != null) {
                                final Logger2 log2 = DesktopTipChecker.LOG;
                                final StringBuilder sb3 = new StringBuilder();
                                sb3.append("<<>> checkIfShowFacebookDesktopTip, url: ");
                                sb3.append(url);
                                log2.debug(sb3.toString());
                                if (!browserCallbackHolder.shouldShowFacebookTip()) {
                                    final StringBuilder sb4 = new StringBuilder();
                                    sb4.append("should not show FacebookTipByCurrentUrl: ");
                                    sb4.append(url);
                                    log2.debug(sb4.toString());
                                    tipFragment.dismissDialog("FacebookDesktopTipDialogTag");
                                } else {
                                    if (previousLoadingUrl != null) {
                                        final String host = UrlUtils.getHost(previousLoadingUrl);
                                        if (host != null && host.equalsIgnoreCase("www.facebook.com") && !previousLoadingUrl.contains("/login") && !previousLoadingUrl.contains("/checkpoint")) {
                                            final StringBuilder sb5 = new StringBuilder();
                                            sb5.append("Previous loading url is www.facebook.com but not /login or /checkpoint. Don't show facebook desktop tip. ");
                                            sb5.append(previousLoadingUrl);
                                            log2.debug(sb5.toString());
                                            break facebookTip;
                                        }
                                        final StringBuilder sb6 = new StringBuilder();
                                        sb6.append("mPreviousLoadingUrl: ");
                                        sb6.append(previousLoadingUrl);
                                        log2.debug(sb6.toString());
                                    }
                                    // Posted one second later on a Handler of the current thread's
                                    // looper, so the runnable runs after this page start has
                                    // finished its own work.
                                    new Handler().postDelayed(new FacebookDesktopTipRunnable(browserCallbackHolder), 1000L);
                                }
                            }
                        }
                    }
                }

                // Auto show desktop tip for tiktok
                final TikTokDesktopTip tikTokTip = fragment.tikTokDesktopTip;
                // Also read before previousLoadingUrl is updated, as in the Facebook check.
                final String previousLoadingUrl2 = fragment.webView.getPreviousLoadingUrl();
                final WebBrowserTabFragment ownerFragment = tikTokTip.owner.fragment;
                String url;
                if (ownerFragment.webView != null) {
                    url = ownerFragment.webView.getUrl();
                } else {
                    url = null;
                }
                if (url != null) {
                    final Logger2 log3 = TikTokDesktopTip.LOG;
                    final StringBuilder sb7 = new StringBuilder();
                    sb7.append("<<>> checkIfShowTiktokDesktopTip, url: ");
                    sb7.append(url);
                    log3.debug(sb7.toString());
                    if (!tikTokTip.shouldShowTikTokTip()) {
                        final StringBuilder sb8 = new StringBuilder();
                        sb8.append("should not show TiktokTipByCurrentUrl: ");
                        sb8.append(url);
                        log3.debug(sb8.toString());
                        ownerFragment.dismissDialog("TikTokDesktopTipDialogTag");
                    } else {
                        if (previousLoadingUrl2 != null) {
                            final String host2 = UrlUtils.getHost(previousLoadingUrl2);
                            if (host2 != null && (host2.equalsIgnoreCase("www.tiktok.com") || host2.equalsIgnoreCase("www.douyin.com"))) {
                                final StringBuilder sb9 = new StringBuilder();
                                sb9.append("Previous loading url is tiktok/Tiktok. Don't show facebook desktop tip. ");
                                sb9.append(previousLoadingUrl2);
                                log3.debug(sb9.toString());
                                break pageStarted;
                            }
                            final StringBuilder sb10 = new StringBuilder();
                            sb10.append("mPreviousLoadingUrl: ");
                            sb10.append(previousLoadingUrl2);
                            log3.debug(sb10.toString());
                        }
                        // The page scan that may show the TikTok tip runs one second after the
                        // page start, in the same way as the Facebook tip.
                        new Handler().postDelayed(new ScanPageTask(tikTokTip, 1), 1000L);
                    }
                }
            }

            // Saved on start as well as on finish, so the back/forward state is stored even if the
            // page never finishes.
            final Bundle bundle = new Bundle();
            final WebBackForwardList saveState = tabWebView.saveState(bundle);
            TaskExecutor.executor.execute(new BackForwardSaveTask(tabWebView, saveState, bundle, 3));

            if (tabWebView.hasError) {
                // The request id is the loadId at this start. Example: an error raises loadId to 4
                // and the next start posts id 4. If no further main-frame error arrives,
                // onComplete(4) clears hasError and onDraw stops painting over the page. If
                // another error raises loadId to 5 first, the stale completion for 4 leaves the
                // flag set.
                tabWebView.postVisualStateCallback(tabWebView.loadId, new WebView.VisualStateCallback() {
                    @Override
                    public final void onComplete(final long requestId) {
                        final Logger2 logger = TabWebView.logger;
                        final StringBuilder sb = new StringBuilder("==> postVisualStateCallback, onComplete, requestId: ").append(requestId).append(", ");
                        logger.debug(sb.append(TabWebView.this.loadId).append(", url: ").append(s).toString());
                        final TabWebView view = TabWebView.this;
                        if (requestId == view.loadId) {
                            view.hasError = false;
                        }
                    }
                });
            }

            tabWebView.previousLoadingUrl = s;
        }

        @Override
        public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
            final Logger2 logger = TabWebView.logger;
            final TabWebView tabWebView = TabWebView.this;
            final StringBuilder sb = new StringBuilder();
            sb.append("==> onReceivedError, tabId: ");
            sb.append(tabWebView.tabId);
            sb.append(", errorCode: ");
            sb.append(webResourceError.getErrorCode());
            sb.append(", description: ");
            sb.append(webResourceError.getDescription());
            sb.append(", ");
            sb.append("url: ");
            sb.append(webResourceRequest.getUrl());
            sb.append(", ");
            sb.append("isForMainFrame: ");
            sb.append(webResourceRequest.isForMainFrame());
            logger.error(sb.toString(), (Throwable) null);
            if (webResourceRequest.isForMainFrame()) {
                // Raising loadId before setting the flag makes any visual-state callback still
                // pending from an earlier start carry an outdated id, so it cannot clear the new
                // error.
                ++tabWebView.loadId;
                tabWebView.hasError = true;
                if (tabWebView.callback != null) {
                    final Object[] array = { webResourceRequest.getUrl().toString() };
                    webResourceError.getErrorCode();
                    webResourceError.getDescription().toString();
                    final WebBrowserTabFragment fragment = ((BrowserFragmentTabCallback) tabWebView.callback).fragment;
                    fragment.errorView.setVisibility(View.VISIBLE);
                    final WebBrowserErrorView errorView = fragment.errorView;
                    // The message string resource takes the failed URL as its single format
                    // argument, and Html.fromHtml turns the result into styled text.
                    errorView.messageText.setText(Html.fromHtml(errorView.getContext().getString(R.string.msg_web_site_error, array)));
                }
            }
        }

        @Override
        public final void onReceivedSslError(final WebView webView, @NonNull final SslErrorHandler sslErrorHandler, final SslError sslError) {
            final FragmentActivity activity = this.activity;
            final ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(activity);
            builder.setMessage(R.string.ssl_error_message);
            builder.setPositiveButton(R.string.yes, new SslProceedClickListener(sslErrorHandler));
            builder.setNegativeButton(R.string.no, new SslCancelClickListener(sslErrorHandler));
            final Dialog dialog = builder.create();
            dialog.setOwnerActivity(activity);
            dialog.show();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
            final Logger2 logger = TabWebView.logger;
            final StringBuilder sb = new StringBuilder();
            sb.append("==> shouldOverrideUrlLoading, request.url: ");
            sb.append(webResourceRequest.getUrl());
            sb.append(", view.url: ");
            sb.append(webView.getUrl());
            logger.debug(sb.toString());
            final TabWebView tabWebView = TabWebView.this;
            boolean b = false;
            if (tabWebView.callback != null) {
                final BrowserFragmentTabCallback callback = (BrowserFragmentTabCallback) tabWebView.callback;
                final WebBrowserTabFragment fragment = callback.fragment;
                final String string = webResourceRequest.getUrl().toString();
                // Records whether the request targets the tab's own current URL. If so, a
                // cancelled request means the tab exists only for this jump and is closed at the
                // end.
                final boolean equalsIgnoreCase = string.equalsIgnoreCase(tabWebView.getUrl());
                fragment.updateLoadingProgress();

                // case 1. Market
                if (callback.handleMarketUrl(string)) {
                    WebBrowserTabFragment.LOG.debug("Is market url, just open market");
                    b = true;

                    // case 2.
                } else {
                    fragment.webView.getClass();
                    // Every non-web URL returns true, even when no intent can be built or no app
                    // resolves it, so WebView never tries to load such a scheme itself.
                    if (TabWebView.isNonWebUrl(string)) {
                        final boolean hasGesture = webResourceRequest.hasGesture();
                        final JumpTracker jumpTracker = fragment.jumpTracker;
                        try {
                            final Intent browseIntent = WebBrowserUtils.createBrowseIntent(fragment.getContext(), string);
                            if (browseIntent == null) {
                                WebBrowserTabFragment.LOG.error("Fail to generate intent, url: ".concat(string), (Throwable) null);
                            } else {
                                final Context context = fragment.getContext();
                                if (context != null) {
                                    final ComponentName componentName = browseIntent.resolveActivity(context.getPackageManager());
                                    if (componentName != null) {
                                        tabWebView.getUrl();
                                        jumpTracker.getClass();
                                        SystemClock.elapsedRealtime();
                                        final BrowserCallback hostActivity = fragment.getHostActivity();
                                        if (hostActivity != null) {
                                            // The page's own gesture flag is passed on, so the
                                            // host can tell redirects the user triggered from
                                            // automatic ones.
                                            hostActivity.onStartExternalActivity(browseIntent, componentName.getPackageName(), hasGesture);
                                        }
                                    } else {
                                        WebBrowserTabFragment.LOG.debug("Fail to resolve activity, intent: " + browseIntent);
                                        final String stringExtra = browseIntent.getStringExtra("browser_fallback_url");
                                        if (!TextUtils.isEmpty(stringExtra)) {
                                            tabWebView.getUrl();
                                            jumpTracker.getClass();
                                            SystemClock.elapsedRealtime();
                                            // A fallback URL that is itself a market link is
                                            // handled as one. Any other fallback URL is loaded in
                                            // this tab through navigateToUrl, not in a new window
                                            // as in loadUrl.
                                            if (!callback.handleMarketUrl(stringExtra)) {
                                                fragment.navigateToUrl(stringExtra);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            WebBrowserTabFragment.LOG.error((String) null, ex);
                        }
                        b = true;
                        // case 3.
                    } else {
                        final DesktopTipChecker browserCallbackHolder = fragment.desktopTipChecker;
                        final WebView fragmentWebView = fragment.webView;
                        browserCallbackHolder.getClass();
                        final String url = fragmentWebView.getUrl();
                        if (!TextUtils.isEmpty(url) && url.startsWith("https://www.facebook.com") && string.startsWith("https://m.facebook.com/login") && !fragment.isHomeShowing()) {
                            WebBrowserTabFragment.LOG.debug("Facebook cancel overrideUrlLoading");
                            b = true;
                        }
                    }
                }

                if (b && equalsIgnoreCase) {
                    final BrowserCallback browserHost = fragment.getHostActivity();
                    if (browserHost != null) {
                        final Logger2 log = WebBrowserTabFragment.LOG;
                        final StringBuilder sb2 = new StringBuilder();
                        sb2.append("Close initial url tab, tabId: ");
                        final String message = sb2.append(fragment.tabId).append(", url: ").append(string).toString();
                        log.debug(message);
                        browserHost.onCloseTab(fragment.tabId);
                    }
                }
            }
            return b;
        }
    }
}
