/*
 * Base activity that attaches a BrowserActivityHolder to each screen, wires the holder's result
 * launcher and adHelper, and matches the navigation bar to night mode. The holder is built in
 * onCreate, and its adHelper receiver is unregistered in onDestroy, so those two calls pair across
 * the activity's life. onResume reports each resume to DownloadNotifications. Subclasses may
 * override getContentRootView and getContentRootFlags to describe their own layout root.
 */
package com.sollevik.feature.browser.ui.activity.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import app.callback.ActivityResultDispatcher;

import app.download.notification.DownloadNotifications;

import app.lifecycle2.Logger2;

import app.media2.BrowserActivityHolder;

import app.permission.PermissionRequester;

import app.mvp2.Presenter;

import app.util.SystemUtils;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class OBBaseActivity<P extends Presenter> extends ThemedBaseActivity<P> {
    public BrowserActivityHolder holder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        BrowserActivityHolder holder = new BrowserActivityHolder(this);
        this.holder = holder;
        // registerForActivityResult has to run while the activity is being created, before it is
        // started, which is why the launcher is set up here rather than on demand.
        holder.intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDispatcher(holder, 1));
        holder.adHelper = new PermissionRequester(this, one.browser.video.downloader.web.navigation.R.string.grant_permission);

        holder.adHelper.registerResultReceiver();
        Window window = getWindow();
        Logger2 logger = SystemUtils.log;
        Context context = window.getContext();
        // Night mode is on when forced, or when not forced off and the system UI mode is night.
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        // A light navigation
        // bar is used only when night mode is off.
        boolean isNightModeActive = nightMode != AppCompatDelegate.MODE_NIGHT_NO && (nightMode == AppCompatDelegate.MODE_NIGHT_YES || (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        SystemUtils.setLightNavigationBar(window, !isNightModeActive);
    }


    @Override
    public void onDestroy() {
        // Relies on onCreate having set holder; the receiver registered there is removed before
        // the activity is torn down.
        holder.adHelper.unregisterResultReceiver();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadNotifications.onActivityResumed(this);
    }


    @Nullable
    public View getContentRootView() {
        ViewGroup rootView = findViewById(android.R.id.content);
        if (rootView == null) {
            return null;
        }
        // An empty content frame is returned itself; otherwise its first child, normally the
        // inflated layout, is treated as the root.
        return rootView.getChildCount() == 0 ? rootView : rootView.getChildAt(0);
    }


    public int getContentRootFlags() {
        return findViewById(io.bidmachine.R.id.title_bar) == null ? 15 : 13;
    }
}
