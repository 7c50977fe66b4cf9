/*
 * Shows the privacy policy page in a WebView under a themed toolbar. onCreate sets up the toolbar,
 * loads the page with JavaScript on and a ProgressWebViewClient attached, and colors the
 * swipe-refresh layout but disables it; onDestroy clears the cache and destroys the WebView.
 */
package com.jalnolin.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnolin.activities.superclasses.BasicActivity;

import one.browser.video.downloader.web.navigation.R;

import ui.listeners.ProgressWebViewClient;

public class PrivacyPolicyActivity extends BasicActivity {
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int themeColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        setContentView(R.layout.activity_privacy_policy);
        // The same primary color is used for the toolbar and the refresh indicator.
        themeColor = ContextCompat.getColor(this, R.color.colorPrimary);

        View toolbarContainer = findViewById(R.id.toolbar);
        // Only a real Toolbar becomes the action bar; any other view at that id just gets the
        // background color.
        if (toolbarContainer instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) toolbarContainer;
            toolbar.setTitleTextAppearance(this, R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
            toolbar.setBackgroundColor(themeColor);
            toolbar.setTitle(R.string.privacy_policy);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // Shows the up arrow in the action bar.
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.privacy_policy);
            }
        } else {
            toolbarContainer.setBackgroundColor(themeColor);
        }

        webView = (WebView) findViewById(R.id.wbFaq);
        // load privacy policy from link
        webView.loadUrl("https://policy.example/privacy_policy.html");
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode off lays the page out at its declared viewport width
        // instead of zooming out to fit.
        webSettings.setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebViewClient(new ProgressWebViewClient(this));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(themeColor);
        // Disabled, so a pull gesture never triggers a refresh even though colors are set.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        //clear cache
        webView.clearCache(true);
        webView.destroy();
        // Cleared so the destroyed WebView is no longer referenced.
        webView = null;
        super.onDestroy();
    }

}
