/*
 * Shows the privacy policy in a WebView under a styled title bar. onCreate sets the title, colours
 * and back button, builds the page URL with an optional fragment anchor from the intent, and loads
 * it with JavaScript and a wide viewport. It leaves the pull-to-refresh layout disabled, and
 * onDestroy releases the WebView.
 */
package com.sollevik.feature.browser.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import browserconfig.UserAgent;
import app.ui.listener3.PrivacyPolicyWebViewClient;
import app.lifecycle2.Logger2;
import app.util.LocaleUtils;
import app.dialog.click.ClickHandler;

import com.applovin.impl.EmptyRefreshListener;
import strings.StringConcat;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Locale;

import one.browser.video.downloader.web.navigation.R;

public class PrivacyPolicyActivity extends OBBaseActivity {
    public static final Logger2 LOG = new Logger2(Logger2.buildTag(""));
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String title = getString(R.string.privacy_policy);
        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);

        // Reaches into the title bar's own layout to give its title text the medium typeface. This
        // relies on the bar holding views with the ids mode_view and th_tv_title, otherwise a null
        // lookup throws here.
        RelativeLayout tv = (RelativeLayout) titleBar.findViewById(R.id.mode_view);
        TextView th_tv_title = (TextView) tv.findViewById(R.id.th_tv_title);
        th_tv_title.setTypeface(UserAgent.Fonts.mediumTypeface);
        titleBar.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.elevation = 0.0f;
        configure.setTitle(TitleBar.TitleMode.View, title);
        int color = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBar.backgroundColor = color;
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ClickHandler(this, 9));
        configure.apply();

        webView = findViewById(R.id.wbFaq);

        Locale defaultLocale = LocaleUtils.getLocale();

        String str_test = defaultLocale.getLanguage().toLowerCase(defaultLocale);
        String str_test1 = defaultLocale.getCountry().toLowerCase(defaultLocale);

        SimpleDateFormat df = new SimpleDateFormat( "", defaultLocale);
        String dataStr  = df.format(new java.util.Date());
        String anchor   =  getIntent().getStringExtra("anchor");

        String url = "https://policy.example/docs/privacypolicy.html";
        // An anchor from the intent is added after "#" so the page opens at that section. For
        // example, anchor "cookies" gives a URL ending in "privacypolicy.html#cookies", and a null
        // or empty anchor keeps the bare page.
        if(!TextUtils.isEmpty(anchor)){
            url = StringConcat.concat("https://policy.example/docs/privacypolicy.html#", anchor);
        }

        app.logging.LogHelper.log("URL: ", url, LOG);

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        // The wide viewport honours the page's viewport meta tag, while overview mode stays off so
        // the page is not zoomed out to fit the screen width.
        settings.setLoadWithOverviewMode(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Refresh is switched off just below, so this listener and the colour scheme only take
        // part once the layout is enabled.
        swipeRefreshLayout.setOnRefreshListener(new EmptyRefreshListener());
        swipeRefreshLayout.setColorSchemeResources(
                R.color.th_holo_blue_bright,
                R.color.th_holo_green_light,
                R.color.th_holo_orange_light,
                R.color.th_holo_red_light
        );
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        // Passing true also clears the disk cache. destroy then frees the WebView, and the field
        // is nulled so nothing later in this class reaches the destroyed view.
        webView.clearCache(true);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

}
