/*
 * Builds a debug screen with a title bar, a back button and a list holding one operation item for
 * consuming all in-app purchases. Clicks on that item go to the shared itemClickListener, and the
 * list is wrapped in ThinkListAdapter and set on the tlv_app_config view.
 */
package com.sollevik.feature.debug;

import app.callback2.ForwardingCallback;

import app.dialog.click.ClickHandler2;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ui.BaseThinkActivity;

import app.mvp2.Presenter;

import app.common.UserAgent;

import app.ui.list.ThinkListAdapter;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public class AppConfigDebugActivity extends BaseThinkActivity<Presenter> {

    /**
     * One listener instance for the list items, built with this activity and code 18, whose
     * handling lives in ForwardingCallback.
     */
    public final ForwardingCallback itemClickListener = new ForwardingCallback(this, 18);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_config_debug);
        TitleBar titleBar = findViewById(R.id.title_bar);
        ((TextView) ((RelativeLayout) titleBar.findViewById(R.id.mode_view)).findViewById(R.id.th_tv_title)).setTypeface(UserAgent.MediumTypefaceHolder.mediumTypeface);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "App Profile Debug");
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ClickHandler2(this, 20));
        // apply() commits the title and back button set on the configure object.
        configure.apply();
        final ArrayList<ThinkListItemView> list = new ArrayList<>();
        ThinkListItemViewOperation consume_iap_item = new ThinkListItemViewOperation(this, 1, "Consume all in app purchases");
        consume_iap_item.setThinkItemClickListener(this.itemClickListener);
        list.add(consume_iap_item);
        ((ThinkList) findViewById(R.id.tlv_app_config)).setAdapter(new ThinkListAdapter(list));
    }
}
