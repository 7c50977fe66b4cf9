/*
 * Top bar for the native app-open screen. It inflates its layout and starts with an indeterminate
 * spinner and a hidden continue view. It wires a click listener on the content area and starts a
 * background thread when constructed. NativeAppOpenActivity changes continueView, progressBar and
 * ready directly from outside.
 */
package com.velvotra.director.bench.fullscreennative.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.mediation.i0_2;
import com.welvelix.common.ui.view.CircularProgressBar;

import one.browser.video.downloader.web.navigation.R;

import license.ui.DemoLicenseActionListener;

public class NativeAppOpenTopBar extends FrameLayout {
    public static final int DEFAULT_VALUE;

    public final View continueView;
    public final CircularProgressBar progressBar;
    public final ImageView appIcon;
    public final TextView appName;

    public Callback callback;

    /**
     * Set to false by NativeAppOpenActivity before it posts its delayed runnable.
     */
    public boolean ready;

    static {
        DEFAULT_VALUE = 0;
    }

    public NativeAppOpenTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_native_app_open_top_bar, this);
        continueView = view.findViewById(R.id.continue_view);
        progressBar = view.findViewById(R.id.pb_loading);
        appIcon = view.findViewById(io.bidmachine.R.id.iv_app_icon);
        appName = view.findViewById(io.bidmachine.R.id.tv_app_name);

        // Indeterminate because this bar shows no measured progress, unlike the countdown button's
        // percentage ring.
        progressBar.setIndeterminate(true);
        continueView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);

        // 点击事件
        view.findViewById(R.id.v_content).setOnClickListener(new DemoLicenseActionListener(this, 2));

        // Each construction starts one new thread, which receives both this bar and the context.
        new Thread(new i0_2(3, this, context)).start();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

    }
}
