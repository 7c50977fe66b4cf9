/*
 * Stores the Context handed to attachBaseContext in a public field before passing it on, and locks
 * every subclass to portrait orientation once onCreate has run.
 */
package com.welvelix.scanner.qrcode.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.mvp2.Presenter;

public abstract class AppBaseActivity<P extends Presenter> extends ThemedBaseActivity<P> {
    @Nullable
    public Context baseContext;

    /**
     * Declared final so no subclass can skip storing the context; baseContext stays null until the
     * framework calls this.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        this.baseContext = newBase;
        super.attachBaseContext(newBase);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
