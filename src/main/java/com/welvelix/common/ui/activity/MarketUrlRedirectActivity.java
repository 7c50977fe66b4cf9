/*
 * Loads a listing URL in a hidden WebView and watches each page start for a store details URL; the
 * first one found is opened with an ACTION_VIEW intent and the activity finishes. A dialog naming
 * the app is shown meanwhile, and dismissing it also finishes the activity. Each page start that
 * is not a store URL replaces a 4-second timeout task, and a load error opens the original URL
 * outside the app and finishes. finish cancels any pending timeout so it cannot fire after the
 * activity is gone.
 */
package com.welvelix.common.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.applovin.impl.mediation.ads.i_2;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThWebView;

import one.browser.video.downloader.web.navigation.R;

import app.titlebar.StrictWebViewClient;

import app.lifecycle2.Logger2;

import app.util.SystemUtils;

/**
 * 通过访问列表页面获取详细页面所在的market的地址
 */
public class MarketUrlRedirectActivity extends BaseActivity {
    public static final Logger2 logger = new Logger2(Logger2.buildTag(""));

    // 启动参数, 原始地址
    private static final String EXTRA_ORIGINAL_URL = "OriginalUrl";
    // 应用名, 用于dialog标题
    public static final String EXTRA_APP_NAME = "AppName";
    // 是否跳转GooglePlay默认
    private static final String EXTRA_JUMP_PLAY_STORE_DEFAULT = "JumpPlayStoreDefault";
    private static final String FRAGMENT_URL_REDIRECTING_DIALOG = "UrlRedirectingDialogFragment";

    /**
     * Created during construction on the main thread, so the timeout runs on the main looper.
     */
    public final Handler handler = new Handler();
    /**
     * The single pending timeout; it is replaced on every page start and removed by finish and on
     * load errors.
     */
    public i_2 redirectTimeoutTask;
    public ThWebView webView;
    public String originalUrl;
    /**
     * Defaults to true when the intent lacks the extra.
     */
    public boolean jumpToPlayStoreDefault;

    public final PageRedirectClient pageListener = new PageRedirectClient();

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Android 7.1 及以下不应用覆盖配置
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) return;
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void finish() {
        if (redirectTimeoutTask != null) {
            handler.removeCallbacks(redirectTimeoutTask);
        }
        super.finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new ThWebView(this);
        webView.setWebChromeClient(new ThWebView.ThWebChromeClient(this));
        // This client is replaced by pageListener below; a WebView keeps only the last client set.
        webView.setWebViewClient(new ThWebView.ThWebViewClient(this));
        webView.setVisibility(View.GONE);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        webView.setWebViewClient(pageListener);

        Intent intent = getIntent();
        originalUrl = intent.getStringExtra(EXTRA_ORIGINAL_URL);
        // Without a URL there is nothing to redirect; returning keeps the load and the dialog from
        // running.
        if (originalUrl == null) {
            finish();
            return;
        }

        webView.loadUrl(originalUrl);

        String appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        jumpToPlayStoreDefault = getIntent().getBooleanExtra(EXTRA_JUMP_PLAY_STORE_DEFAULT, true);
        // 显示dialog, 提示用户正在跳转
        UrlRedirectingDialogFragment dialog = new UrlRedirectingDialogFragment();
        Bundle arguments = new Bundle();
        // The fragment reads this same appName key back in onCreateDialog.
        arguments.putString("appName", appName);
        dialog.setArguments(arguments);
        dialog.showSafely(this, FRAGMENT_URL_REDIRECTING_DIALOG);
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public class PageRedirectClient extends StrictWebViewClient {
        public final MarketUrlRedirectActivity owner = MarketUrlRedirectActivity.this;

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            logger.info("onPageStarted, url=" + url);
            Activity activity = MarketUrlRedirectActivity.this;
            Handler handler = MarketUrlRedirectActivity.this.handler;

            // Each new page start cancels the previous page's timeout first, so at most one
            // timeout is pending.
            if (redirectTimeoutTask != null) {
                handler.removeCallbacks(redirectTimeoutTask);
                redirectTimeoutTask = null;
            }

            if (!TextUtils.isEmpty(url) && (url.startsWith("market://details") || url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With the store app installed and jumpToPlayStoreDefault true, the intent is
                // bound to that package; otherwise the system chooses the handler.
                if (SystemUtils.isPackageInstalled(activity, "com.android.vending") && jumpToPlayStoreDefault) {
                    intent.setPackage("com.android.vending");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        logger.error("Exception when open url with Global", e);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e1) {
                            logger.error("Exception when open url", e1);
                        }
                    }
                } else {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        logger.error("Exception when open url", e);
                    }
                }

                // Loading stops and the activity finishes whether or not an activity was started;
                // failures are only logged.
                view.stopLoading();
                finish();
                return;
            }

            // 未捕获到市场地址，4秒后执行超时任务
            handler.postDelayed(redirectTimeoutTask = new i_2(3, this, url), 4000);
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            logger.error("==> onReceivedError, url: " + failingUrl + ", description: " + description + ", errorCode: " + errorCode, null);
            if (errorCode == -10 && failingUrl.startsWith("market://")) {
                return;
            }

            // Any other error hands the original URL, not the failing one, to an external handler.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                logger.error("Exception when open url", e);
            }

            view.stopLoading();
            if (redirectTimeoutTask != null) {
                handler.removeCallbacks(redirectTimeoutTask);
            }
            finish();
        }
    }

    public static class UrlRedirectingDialogFragment extends ThemedDialogBuilder.ThemedDialogFragment<MarketUrlRedirectActivity> {
        public View iconView;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Inflated with a null parent since the builder hosts it as the dialog's content view.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_market_url_redirect, null);
            iconView = view.findViewById(R.id.iv_icon);
            String appName = getArguments().getString("appName");
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
            // An empty or missing name keeps the title's space but hides it.
            if (!TextUtils.isEmpty(appName)) {
                builder.title = getArguments().getString("appName");
            } else {
                builder.titleVisibility = View.INVISIBLE;
            }
            builder.contentView = view;
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);

            // Dismissing the dialog, by the user or otherwise, ends the redirect by finishing the
            // host; getActivity is null once detached.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = getActivity();
            // The breathing animation loops forever, reversing each cycle, until onStop clears it;
            // iconView is set in onCreateDialog, which runs before onStart.
            Animation breathAnimation = AnimationUtils.loadAnimation(context, R.anim.breath);
            breathAnimation.setRepeatMode(Animation.REVERSE);
            breathAnimation.setRepeatCount(Animation.INFINITE);
            iconView.startAnimation(breathAnimation);
        }

        @Override
        public final void onStop() {
            iconView.clearAnimation();
            super.onStop();
        }
    }
}
