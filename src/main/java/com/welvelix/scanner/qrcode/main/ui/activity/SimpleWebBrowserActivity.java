/*
 * Shows a single web page in a WebView with a toolbar for close, back, forward and refresh, a
 * title line, a load progress bar and, for non-pro users, a bottom banner ad. onCreate reads the
 * URL and the desktop and translate flags from the launching Intent, wires the views and
 * listeners, and then loads the URL. ProgressWebChromeClient writes load progress and page titles
 * back into this activity's public fields and refreshes the back and forward icons through
 * updateNavigationButtons. In translate mode a background task is started and TranslationJsBridge
 * lets page scripts call into the app. The banner's pause, resume and destroy follow the activity
 * lifecycle.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.qrcode.callbacks.AnimationEndHideListener;
import app.qrcode.callbacks.SimpleWebViewClient;
import app.qrcode.callbacks.WebBannerAdListener;
import app.download.ui.RunnableTask;
import billing.license.LicenseCache;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import ads.mediation.AdManager;
import app.popup.ActionClickListener;
import app.remoteconfig.CallbackTask;
import app.remoteconfig.FileActionListener;
import dialogs.BackClickListener;
import app.ui.MenuActionClickListener;
import app.ui.NavigationClickListener;
import app.util.SystemUtils;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.ThWebView;
import com.welvelix.scanner.qrcode.common.ui.activity.AppBaseActivity;

import one.browser.video.downloader.web.navigation.R;

public class SimpleWebBrowserActivity extends AppBaseActivity {

    public static final Logger2 LOG =
            Logger2.create(SimpleWebBrowserActivity.class);

    /**
     * Public and assigned in onCreate; ProgressWebChromeClient reads titleView, progressBar and
     * both buttons through the activity it receives.
     */
    public WebView webView;
    public TextView titleView;
    public ImageView backButton, forwardButton;
    public HorizontalProgressBar progressBar;

    public ViewGroup adContainer;
    public AdManager.BannerAd bannerAd;
    /**
     * Set true once a banner request is issued in onCreate, which skips a new request while it is
     * true.
     */
    public boolean bannerLoading = false;
    public boolean desktopMode, translateMode = false;
    public boolean adsEnabled = true;
    /**
     * url comes from the launching Intent and stays null when the extra is missing, in which case
     * nothing is loaded.
     */
    public String url, lastUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_web_browser);

        //get pass-over info
        Intent intent = getIntent();
        // A missing Intent leaves url null and both modes false.
        if (intent != null) {
            url = intent.getStringExtra("intent_extra_url");
            desktopMode = intent.getBooleanExtra("desktop_mode", false);
            translateMode = intent.getBooleanExtra("intent_extra_is_translate", false);
        }

        if (translateMode) {
            // Runs on its own thread, started before the views are wired, so onCreate does not
            // wait for it.
            Thread translateThread = new Thread(new RunnableTask(this, 2));
            translateThread.start();
        }

        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both by the pages and by the ThTranslateJs bridge registered at the
        // end of onCreate.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The chrome client keeps this activity and writes progress and titles into its fields.
        ProgressWebChromeClient chromeClient = new ProgressWebChromeClient(this);
        chromeClient.pendingReset = false;
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new SimpleWebViewClient(this));

        findViewById(R.id.img_close).setOnClickListener(new MenuActionClickListener(this, 1));
        backButton = findViewById(R.id.img_arrow_backwards);
        backButton.setOnClickListener(new BackClickListener(this, 1));
        forwardButton = findViewById(R.id.img_arrow_forwards);
        forwardButton.setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.img_refresh).setOnClickListener(new NavigationClickListener(this, 2));
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(io.bidmachine.R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        // Set the state of the back and forward buttons
        updateNavigationButtons();

        adContainer = (ViewGroup)findViewById(R.id.ll_ad_container);
        // Pro users get no banner request at all.
        if (!LicenseCache.getInstance().isProVersion()) {
            if (!SystemUtils.isNetworkAvailable(this)) {
                LOG.info("No network. Cancel loading bottom ads");
            } else {
                if (bannerLoading) {
                    LOG.info("Is loading banner ad. Don't load");
                } else {
                    // load banner ad
                    if (bannerAd != null) {
                        LOG.info("mBannerAd already exist. Destroy first.");
                        bannerAd.destroy();
                        bannerAd = null;
                    }

                    // Old ad views are cleared and the container shown before the new banner is
                    // placed in it.
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.VISIBLE);

                    // B_Browser is the placement name under which AdManager loads this banner into
                    // adContainer.
                    bannerAd = AdManager.getInstance().loadBanner(this, adContainer, "B_Browser", new WebBannerAdListener(this));
                    bannerLoading = true;
                }
            }
        }

        if (desktopMode) {
            // Desktop mode: replace the platform part of the user agent and use a wide viewport
            LOG.info("<<>> setDesktopMode, enabled: true");
            String userAgent;
            try {
                // The platform part is the text from the first '(' through the first ')': for
                // 'Mozilla/5.0 (Linux; Android 11; X) AppleWebKit/...' it is '(Linux; Android 11;
                // X)', which becomes '(X11; Linux x86_64)'. When the brackets are not in that
                // order, substring can throw, and the catch then supplies a fixed agent string.
                String currentUserAgent = webView.getSettings().getUserAgentString();
                String platform = webView.getSettings().getUserAgentString()
                        .substring(currentUserAgent.indexOf("("), currentUserAgent.indexOf(")") + 1);
                userAgent = webView.getSettings().getUserAgentString().replace(platform, "(X11; Linux x86_64)");
            } catch (Exception e) {
                LOG.error(null, e);
                userAgent = "Mozilla/5.0 (Linux; Android 11; SM-G998W) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.198 Mobile Safari/537.36";
            }
            webView.getSettings().setUserAgentString(userAgent);
            // Overview mode together with the wide viewport below lets a page laid out for a
            // desktop width be zoomed out to fit the screen.
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setUseWideViewPort(true);
        }

        if (url != null) {
            webView.loadUrl(url);
            // The URL stands as the title until onReceivedTitle replaces it with the page title.
            titleView.setText(url);
        }

        // Register the JavaScript bridge if in translation mode.
        if (translateMode) {
            // Page scripts reach switchTranslationTab through the name ThTranslateJs; only methods
            // marked @JavascriptInterface are exposed to them.
            TranslationJsBridge jsBridge = new TranslationJsBridge(new FileActionListener(this));
            webView.addJavascriptInterface(jsBridge, "ThTranslateJs");
        }
    }

    @Override
    public final void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called from onCreate, when a load reaches 100 and when a page title arrives, because the
     * history can change with each navigation.
     */
    public final void updateNavigationButtons() {
        // Show the enabled icon only when the WebView can navigate in that direction
        backButton.setImageResource(
                webView.canGoBack() ?
                        R.drawable.ic_vector_backwards :
                        R.drawable.ic_vector_backwards_disabled
        );
        forwardButton.setImageResource(
                webView.canGoForward() ?
                        R.drawable.ic_vector_forwards :
                        R.drawable.ic_vector_forwards_disabled
        );
    }

    /**
     * Drives progressBar and titleView of the SimpleWebBrowserActivity it was built with; with any
     * other activity or none, onProgressChanged only runs the superclass code and onReceivedTitle
     * does nothing.
     */
    public static final class ProgressWebChromeClient extends ThWebView.ThWebChromeClient {

        // Set while a reset to zero progress is pending.
        public boolean pendingReset;

        public ProgressWebChromeClient(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            FragmentActivity activity = getActivity();
            // A null activity fails instanceof, so nothing is updated. Example of the filter
            // below: with the bar at 60, a report of 40 is dropped, 80 is shown and 0 is always
            // taken.
            if (activity instanceof SimpleWebBrowserActivity) {
                // Only accept progress that does not go backwards, except a reset to zero.
                if (newProgress <= 0 || newProgress >= ((SimpleWebBrowserActivity) activity).progressBar.getProgress()) {
                    ((SimpleWebBrowserActivity) activity).progressBar.setProgress(newProgress);

                    // A reset to zero schedules a delayed follow-up task.
                    if (newProgress == 0) {
                        pendingReset = true;
                        // new Handler() binds to the calling thread's looper; the task built from
                        // this client runs 500 ms later, and any non-zero report in between sets
                        // pendingReset back to false.
                        new Handler().postDelayed(new CallbackTask(this, 1), 500L);
                    } else {
                        pendingReset = false;
                    }

                    // Anything below 100 keeps the bar visible; 100 or more ends the load display.
                    if (newProgress < 100) {
                        ((SimpleWebBrowserActivity) activity).progressBar.setVisibility(View.VISIBLE);
                    } else {
                        // AnimationEndHideListener gets the activity and is notified when the fade
                        // ends. Progress is then set to 0 so the next load's first value passes
                        // the non-decreasing check: a bar left at 100 would drop a following 10.
                        Animation animFadeOut = AnimationUtils.loadAnimation(((SimpleWebBrowserActivity) activity), R.anim.broswer_progress_bar_fade_out);
                        animFadeOut.setAnimationListener(new AnimationEndHideListener((SimpleWebBrowserActivity) activity));
                        ((SimpleWebBrowserActivity) activity).progressBar.startAnimation(animFadeOut);

                        ((SimpleWebBrowserActivity) activity).progressBar.setProgress(0);

                        // Update the status of navigation buttons at the completion of page loading
                        ((SimpleWebBrowserActivity) activity).updateNavigationButtons();
                    }
                }
            }
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            // Does not call super; the page title replaces the URL text set in onCreate.
            if (getActivity() instanceof SimpleWebBrowserActivity) {
                ((SimpleWebBrowserActivity) getActivity()).titleView.setText(title);
                // Sync button status when title changes
                ((SimpleWebBrowserActivity) getActivity()).updateNavigationButtons();
            }
        }

    }

    /**
     * JavaScript interface that lets the translation page switch tabs.
     */
    public static final class TranslationJsBridge {
        /**
         * Set once at construction from the FileActionListener built around the activity in
         * onCreate.
         */
        public final FileActionListener host;

        public TranslationJsBridge(FileActionListener host) {
            this.host = host;
        }

        @JavascriptInterface
        public void switchTranslationTab(String tabId) {
            // WebView calls JavaScript interface methods on a background thread rather than the UI
            // thread, so the work is posted to the main thread together with this bridge and
            // tabId.
            MainThreadHandler.post(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2(2, this, tabId));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Null for pro users, when offline, or after onDestroy.
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public final void onDestroy() {
        // Release the banner so it no longer holds this activity.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroy();
    }
}
