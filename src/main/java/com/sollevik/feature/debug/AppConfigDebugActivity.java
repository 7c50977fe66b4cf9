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

public class AppConfigDebugActivity extends BaseThinkActivity<Presenter> {

    /**
     * Every list item shares this listener.
     */
    public final ForwardingCallback itemClickListener = new ForwardingCallback(this, 18);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558456);
        TitleBar titleBar = findViewById(2131364787);
        ((TextView) ((RelativeLayout) titleBar.findViewById(2131364000)).findViewById(2131364767)).setTypeface(UserAgent.MediumTypefaceHolder.mediumTypeface);
        // The title and the icon handler are set on the configure object before a() is called.
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "App Profile Debug");
        configure.setBackButton(2131233706, new ClickHandler2(this, 20));
        configure.apply();
        final ArrayList<ThinkListItemView> list = new ArrayList<>();
        // The item is created with the id 1 and then given the shared click listener.
        ThinkListItemViewOperation consume_iap_item = new ThinkListItemViewOperation(this, 1, "Consume all in app purchases");
        consume_iap_item.setThinkItemClickListener(this.itemClickListener);
        list.add(consume_iap_item);
        ((ThinkList) findViewById(2131364807)).setAdapter(new ThinkListAdapter(list));
    }
}
