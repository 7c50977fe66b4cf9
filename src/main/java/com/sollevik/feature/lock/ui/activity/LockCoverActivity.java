/*
 * Shows a full-screen blank view coloured for the current light or dark theme. It finishes itself
 * whenever it resumes with the screen on, so it stays up only while the screen is off. Lifecycle
 * callbacks and each draw of the view are logged through the shared LOG.
 */
package com.sollevik.feature.lock.ui.activity;

import ui.ThemeAttrResolver;

import activity.BaseThinkActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.lifecycle2.Logger2;
import app.file2.AppUtils;

public class LockCoverActivity extends BaseThinkActivity {
    public static final Logger2 LOG = new Logger2("LockCoverActivity");


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = new MyView(this);
        // Dark mode uses a fixed color resource. Otherwise ThemeAttrResolver first turns a theme
        // attribute into a resource id, and the color is read from that.
        int backgroundColor = AppUtils.isDarkMode(this)
                ? ContextCompat.getColor(this,2131101123)
                : ContextCompat.getColor(this,ThemeAttrResolver.resolveResourceId(2130968983,2131101157,this));
        view.setBackgroundColor(backgroundColor);
        setContentView(view);

        LOG.info("onCreate");
    }

    @Override
    public final void onDestroy() {
        LOG.info("onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        LOG.info("onPause");
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        LOG.info("onResume");

        // Checked on every resume, not only after creation, so coming back to the activity with
        // the screen lit also closes it.
        if (AppUtils.isScreenOn(this)) {
            LOG.info("isScreenOn. Just finish");
            finish();
        }
    }

    /**
     * A plain view whose drawing only logs; the visible content is just the background color set
     * in onCreate.
     */
    public static class MyView extends View {

        public MyView(Context context) {
            super(context);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            LOG.info("onDraw");
        }
    }

}
