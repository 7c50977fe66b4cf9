/*
 * Shows a subclass's content over a full-screen FrameLayout whose click listener is a
 * CloseClickListener for this activity, with enter and exit transitions turned off.
 */
package com.welvelix.common.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.mvp2.Presenter;

import support.CloseClickListener;

public abstract class DialogFragmentActivity<P extends Presenter> extends ThemedBaseActivity<P> {
    public static final int NO_TRANSITION = 0;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing 0 for both animations turns off the opening transition; finish does the same for
        // closing.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout containerLayout = new FrameLayout(this);
        containerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerLayout.setOnClickListener(new CloseClickListener(this));
        setContentView(containerLayout);

        // setupContent runs after the container is the content view.
        setupContent();
    }

    public abstract void setupContent();
}
