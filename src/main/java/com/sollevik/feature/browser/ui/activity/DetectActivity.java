/*
 * Runs media detection for one URL inside a WebView hosted by a DownloadBottomSheetView, then
 * offers the found media for download. onCreate configures the WebView and wires the sheet's
 * fetcher and download controllers. onStart either reuses a detection result cached in ObjectCache
 * or validates the intent's url extra, shows a detecting dialog with a cancel listener and loads
 * the page. handleDetectResult records analytics, dismisses that dialog and shows a
 * MediaSelectFragment with a listener for its end result, and onDestroy drops the listener the
 * sheet holds on this activity.
 */
package com.sollevik.feature.browser.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.analytics.EventTracker;
import app.ui.CallbackAdapter;
import browserconfig.UserAgent;
import app.browser.ui2.DownloadWebViewClient;
import app.callback2.DetectCancelListener;
import clicks.ContentClickListener;
import app.log2.MainThreadRunner;
import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;
import app.dialog2.DetectingDialog;
import app.download.tasks.DownloadController;
import app.download.tasks.ImagePreDownloadController;
import app.common.ArrayUtils;
import app.media2.BrowserTrackHelper;
import app.mediainfo.MediaFetchResult;
import app.mvp2.Presenter;
import results.DownloadSelectEndListener;
import app.util.DensityUtils;
import app.util.ObjectCache;
import app.browser.videolist.MediaSelectFragment;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.view.DownloadBottomSheetView;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public class DetectActivity extends OBBaseActivity<Presenter> {
    public static final Logger2 logger = new Logger2("DetectActivity");

    public DownloadBottomSheetView bottomSheetView;
    /**
     * Set just before detection starts in onStart, on both the cached path and the live path.
     */
    public long detectStartTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate. ");

        setContentView(R.layout.activity_detect);
        bottomSheetView = findViewById(R.id.web_browser_area);
        bottomSheetView.setVisibility(View.VISIBLE);
        findViewById(io.bidmachine.R.id.content).setOnClickListener(new ContentClickListener(this, 1));

        DownloadBottomSheetView sheetView = bottomSheetView;
        WebView webView = sheetView.webView;
        // Lets a long-press on the WebView open this activity's context menu.
        registerForContextMenu(webView);
        WebSettings settings = webView.getSettings();
        // Pages loaded over https cannot pull in http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        // Third-party cookies are accepted for this WebView only, because the setting applies per
        // WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(sheetView.webView, true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Database and geolocation storage go to app-private directories created by getDir.
        settings.setDatabasePath(getDir("databases", MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", MODE_PRIVATE).getPath());
        String userAgent = settings.getUserAgentString().replace("", "");
        // The same string is also stored in the static UserAgent.userAgentOverride.
        settings.setUserAgentString(userAgent);
        UserAgent.userAgentOverride = userAgent;
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // DownloadWebViewClient receives the sheet, so page events reach the same view that holds
        // the fetcher.
        webView.setWebViewClient(new DownloadWebViewClient(sheetView));
        Context appContext = MainThreadRunner.appContext;
        BrowserPrefs.prefs.getBoolean(appContext, "use_staging_server", false);
        // The fetcher is bound to the sheet's own WebView and callback; the two controllers set
        // next come from getInstance with this activity.
        sheetView.mediaFetcher.initialize(sheetView.getContext(), sheetView.webView, true, sheetView.fetchCallback);
        sheetView.videoDownloadController = DownloadController.getInstance(this);
        sheetView.imageDownloadController = ImagePreDownloadController.getInstance(this);
        // The sheet calls back into this activity through this listener until onDestroy clears it.
        bottomSheetView.detectActivity = new DownloadBottomSheetListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against onCreate not having reached the assignment of bottomSheetView.
        if (bottomSheetView != null) {
            bottomSheetView.detectActivity = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // An attached fragment, such as the detecting dialog or the media picker from an earlier
        // onStart, means detection is under way or finished, so a later onStart does not repeat
        // it.
        if (!getSupportFragmentManager().getFragments().isEmpty()) {
            return;
        }

        // 如果有缓存的检测结果，直接使用
        MediaFetchResult mediaFectchResult =
                (MediaFetchResult) ObjectCache.getInstance().take("DetectActivity_result");
        // The cached path skips URL validation and the detecting dialog and goes straight to the
        // result.
        if (mediaFectchResult != null) {
            String url = mediaFectchResult.url;

            int detectAppType = CallbackAdapter.detectPlatform(url);
            BrowserTrackHelper.getInstance();
            BrowserTrackHelper.sendDownloadButtonClickEvent(detectAppType);
            detectStartTime = System.currentTimeMillis();

            handleDetectResult(mediaFectchResult, detectAppType);
            return;
        }

        // Only reached when no cached result exists.
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            logger.error("Empty url.", null);
            finish();
            return;
        }

        // Only http and https pass, in any letter case; a URL without a scheme, such as
        // example.com/video, has a null scheme and closes the activity.
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            logger.error("Unsupported url scheme.", null);
            finish();
            return;
        }

        int detectAppType = CallbackAdapter.detectPlatform(url);
        if (detectAppType == 5) {
            String appTypeName = "null";
            switch (detectAppType) {
                case 1:
                    appTypeName = "Facebook";
                    break;
                case 2:
                    appTypeName = "Instagram";
                    break;
                case 3:
                    appTypeName = "Twitter";
                    break;
                case 4:
                    appTypeName = "";
                    break;
                case 5:
                    appTypeName = "Other";
                    break;
            }
            logger.error("Wrong appType: ".concat(appTypeName), null);
            finish();
            return;
        }
        BrowserTrackHelper.getInstance();
        BrowserTrackHelper.sendDownloadButtonClickEvent(detectAppType);
        detectStartTime = System.currentTimeMillis();

        // The dialog's app_type argument uses the code from mapTypeCode, not the raw platform
        // value.
        DetectingDialog detectingDialogFragment = new DetectingDialog();
        Bundle args = new Bundle();
        args.putInt("app_type", CallbackAdapter.mapTypeCode(detectAppType));
        detectingDialogFragment.setArguments(args);
        detectingDialogFragment.showSafely(this,
                "DetectingDialogFragment");
        // A fragment result under request_cancel goes to DetectCancelListener, which is given the
        // platform value and the URL.
        getSupportFragmentManager().setFragmentResultListener("request_cancel",
                this,
                new DetectCancelListener(this, detectAppType, url));

        DownloadBottomSheetView sheetView = bottomSheetView;
        DownloadBottomSheetView.LOG.debug("startDetectUrl ==> EditText url == ".concat(url));
        // When the sheet already shows this exact URL, the page is reloaded instead of being
        // loaded again.
        if (url.equals(sheetView.webView.getUrl())) {
            sheetView.webView.reload();
            return;
        }
        sheetView.webView.loadUrl(url);
    }

    /**
     * Reports detection success for the platform, closes the detecting dialog and shows a
     * MediaSelectFragment for the result. The full MediaFetchResult is passed through ObjectCache
     * under mix_media_data, while the arguments bundle carries only scalar fields. If the activity
     * is paused, it finishes instead of showing the picker.
     */
    public final void handleDetectResult(MediaFetchResult mediaFetchResult, int detectAppType) {
        BrowserTrackHelper.getInstance();
        String webUrl = mediaFetchResult.url;
        // A missing URL is replaced, so the web_url event parameter is never null.
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = "";
        }
        // The success event depends only on the ordinal: 0 sends source 2, 1 sends source 1, and
        // any other value sends nothing. The icon events below follow the same 0/1 split.
        int typeIndex = ArrayUtils.ordinal(detectAppType);
        if (typeIndex != 0) {
            if (typeIndex == 1) {
                EventTracker eventTracker = EventTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("source", String.valueOf(1));
                params.put("web_url", webUrl);
                eventTracker.trackEvent("js_button_detect_success", params);
            }
        } else {
            EventTracker eventTracker = EventTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("source", String.valueOf(2));
            params.put("web_url", webUrl);
            eventTracker.trackEvent("js_button_detect_success", params);
        }
        BrowserTrackHelper.getInstance();
        int iconTypeIndex = ArrayUtils.ordinal(detectAppType);
        if (iconTypeIndex != 0) {
            if (iconTypeIndex == 1) {
                EventTracker.getInstance().trackEvent("detected_by_ins_download_icon", null);
            }
        } else {
            EventTracker.getInstance().trackEvent("detected_by_fb_download_icon", null);
        }
        // Looked up by the same tag that onStart used; the instanceof check also covers a missing
        // fragment, which is null.
        Fragment detectingDialogFragment = getSupportFragmentManager().findFragmentByTag("DetectingDialogFragment");
        if (detectingDialogFragment instanceof DetectingDialog) {
            ((DetectingDialog) detectingDialogFragment).dismissSafely(this);
        }
        MediaSelectFragment mediaSelectFragment = new MediaSelectFragment();
        Bundle args = new Bundle();
        args.putInt("app_type", CallbackAdapter.mapTypeCode(detectAppType));
        args.putInt("display_mode", 2);
        args.putBoolean("from_web_browser", false);
        args.putString("referrer_url", mediaFetchResult.url);
        args.putString("title", mediaFetchResult.title);
        args.putString("author", mediaFetchResult.author);
        ObjectCache.getInstance().put(mediaFetchResult, "mix_media_data");
        // 40 dp converted to pixels for this device's density, for example 120 px at a density of
        // 3.
        args.putFloat("top_margin",
                DensityUtils.dpToPx(this, 40.0F));
        args.putBoolean("image_select_all", true);
        mediaSelectFragment.setArguments(args);
        // paused is inherited state; instead of showing a fragment while paused, the activity
        // finishes.
        if (this.paused) {
            finish();
            return;
        }
        BrowserTrackHelper.getInstance();
        final String appName = CallbackAdapter.getTypeLabel(detectAppType,
                this);
        final String url = mediaFetchResult.url;
        BrowserTrackHelper.logger.debug("detectFromAppSuccess. app = " + appName + ". url = " + url);

        EventTracker.getInstance().trackEvent("detect_url_from_app_success_v1",
                com.ralnevan.insight.e.a.c_2.a("app", appName, "url", url));
        logger.debug("--> show ImageAndVideoDownloadSelectDialogFragment");
        // Prevents stacking a second picker while one is already shown or pending.
        if (dialogManager.hasDialogOrPending("ImageAndVideoDownloadSelectDialogFragment")) {
            logger.debug("--> ImageAndVideoDownloadSelectDialogFragment is still showing. Another dialog is " +
                    "showing. Don't show again");
            return;
        }
        showDialogFragment(mediaSelectFragment,
                "ImageAndVideoDownloadSelectDialogFragment");

        // The listener for the picker's end result is registered only when the picker has actually
        // been shown.
        getSupportFragmentManager().setFragmentResultListener(
                "request_key_end",
                this,
                new DownloadSelectEndListener(this));
    }
}
