/*
 * Base activity for the clean screens, built on PresentableBaseActivity. onCreate applies the
 * status bar setting after base setup, and configureTitleBar colours the layout's title bar.
 */
package com.belrovio.common.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import one.browser.video.downloader.web.navigation.R;

import app.util.SystemUtils;

import androidx.core.content.ContextCompat;

import app.mvp2.Presenter;

/**
 * Base activity for every activity in clean library.
 */
public abstract class CleanBaseActivity<P extends Presenter> extends PresentableBaseActivity<P> {

    public final TitleBar.Configure configureTitleBar() {
        // Needs a content view that holds R.id.title_bar, so call this after setContentView.
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // The colours are written to fields on the TitleBar itself, not to the returned Configure.
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.clean_primary_bg);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.clean_title_text_color);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.clean_title_text_color);
        return configure;
    }

    public final void finishActivity() {
        // Calls the parent's finish directly, which skips any finish override in subclasses.
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.setLightStatusBar(getWindow(), false);
    }
}
