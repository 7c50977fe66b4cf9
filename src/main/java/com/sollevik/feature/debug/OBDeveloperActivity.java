/*
 * Shows a small developer screen with a back button and two toggle rows. Each row starts from a
 * BrowserPrefs boolean that defaults to false, and every toggle change goes to one shared
 * listener.
 */
package com.sollevik.feature.debug;

import android.os.Bundle;

import app.ui.callbacks.ActionClickListener;
import app.prefs.BrowserPrefs;
import app.mvp2.Presenter;
import app.ui.list.ThinkListAdapter;

import app.callback2.ListenerAdapter;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

public class OBDeveloperActivity extends OBBaseActivity<Presenter> {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Shared by both toggle rows, which reach it carrying their ids, 1 and 2.
     */
    public final ListenerAdapter toggleListener = new ListenerAdapter(this, 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        // Config title bar
        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(TitleBar.TitleMode.View, "Secure Browser");
        titleConfigure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new ActionClickListener(this, 3));
        titleConfigure.apply();

        ArrayList<ThinkListItemView> thinkItemViewList = new ArrayList<>();
        // Row 1 reads web_contents_debugging and row 2 reads web_bg_mode; a missing key shows the
        // row as off.
        ThinkListItemViewToggle toggle = new ThinkListItemViewToggle(this,
                1, "Web Contents Debugging",
                BrowserPrefs.prefs.getBoolean(this, "web_contents_debugging", false));
        toggle.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(toggle);

        toggle = new ThinkListItemViewToggle(this,
                2, "Test BG Mode",
                BrowserPrefs.prefs.getBoolean(this, "web_bg_mode", false));
        toggle.setToggleButtonClickListener(toggleListener);
        thinkItemViewList.add(toggle);

        ThinkList thinkList = findViewById(R.id.tl_main);
        ThinkListAdapter adapter = new ThinkListAdapter(thinkItemViewList);
        thinkList.setAdapter(adapter);
    }
}
