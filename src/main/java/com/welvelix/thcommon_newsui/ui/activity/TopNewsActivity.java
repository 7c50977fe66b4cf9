/*
 * Hosts a TopNewsFragment in its news_top_news_fl container.
 */
package com.welvelix.thcommon_newsui.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.lifecycle2.Logger2;

import app.news.TopNewsFragment;

import one.browser.video.downloader.web.navigation.R;

public class TopNewsActivity extends ThemedBaseActivity {
    static {
        // Reads Logger2's static tag; the value itself is not used
        String tag = Logger2.TAG;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_top_news);
        // Adds the fragment only on a fresh start, because after recreation the FragmentManager
        // restores the earlier fragment and adding again would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.news_top_news_fl, new TopNewsFragment()).commit();
        }
    }
}
