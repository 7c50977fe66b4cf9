/*
 * Shows a web page inside the activity. It reads "title", "url" and an optional "anchor" from the
 * launching intent, puts the title and a back button in the title bar, and loads the URL into the
 * web view, adding "#anchor" when an anchor is given. With no URL the activity finishes, but the
 * pull-to-refresh layout below is still wired before onCreate returns. onDestroy clears the web
 * view's cache and destroys it before the base class teardown runs.
 */
package com.welvelix.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.t0_2;

import listeners.BackNavigationClickListener;
import listeners.HyperlinkWebViewClient;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import app.mvp2.Presenter;

public class WebViewActivity<P extends Presenter> extends ThemedBaseActivity<P> {
    public static final Logger2 logger = new Logger2("WebViewActivity");

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        final TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        // A missing title extra becomes an empty string, so the title bar is never given null.
        final String title = getIntent().getStringExtra("title");
        final TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.elevation = 0.0f;
        configure.setTitle(TitleBar.TitleMode.View, title == null ? "" : title);
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new BackNavigationClickListener(this, 0));
        configure.apply();

        webView = findViewById(R.id.wbFaq);
        final String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty counts both null and "" as missing. finish() only schedules the close,
        // so execution still reaches the refresh setup after this block.
        if (TextUtils.isEmpty(url)) {
            logger.d("No URL provided", null);
            finish();
        } else {

            final String anchor = getIntent().getStringExtra("anchor");

            final String urlWithAnchor;
            if (!TextUtils.isEmpty(anchor)) {
                // For example, url "page" with anchor "top" loads "page#top"; an empty anchor
                // leaves the URL unchanged.
                urlWithAnchor = url + "#" + anchor;
            } else {
                urlWithAnchor = url;
            }

            app.logging.LogHelper.log("URL: ", urlWithAnchor, logger);
            webView.loadUrl(urlWithAnchor);
            webView.getSettings().setJavaScriptEnabled(true);
            WebSettings webSettings = webView.getSettings();
            // A wide viewport with overview mode off follows the page's own viewport width rather
            // than zooming out to fit the whole page.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(false);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            webView.setWebViewClient(new HyperlinkWebViewClient(this));
        }
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new t0_2(this));
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public final void onDestroy() {
        // The web view is found before the URL check, so it is set even when no URL was given.
        // Passing true also removes cached files on disk. The field is nulled after destroy so the
        // destroyed view cannot be reached through this activity.
        webView.clearCache(true);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
