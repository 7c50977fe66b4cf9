/*
 * Shows a FAQ screen whose title bar has zero elevation, a black background, a back button and a
 * title taken from R.string.why_there_are_no_price.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.R;

import app.dialog5.ViewClickListener;
import com.welvelix.common.ui.activity.BaseActivity;

public class NoPriceFaqActivity extends BaseActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_price_faq);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // The configuration is reset first, then the elevation, background, back button and
        // View-mode title are set, and apply() runs last, after all of them.
        configure.reset();
        titleBar.elevation = 0.0F;
        configure.setBackgroundColorRes(R.color.black);
        configure.setBackButton(R.drawable.ic_vector_back, new ViewClickListener(this,6));
        configure.setTitle(TitleBar.TitleMode.View,getString(R.string.why_there_are_no_price));
        configure.apply();

    }

}
