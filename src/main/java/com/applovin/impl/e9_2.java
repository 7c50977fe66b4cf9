package com.applovin.impl;

import android.widget.Toast;

import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

import app.movecopy.FileExplorerFragment;
import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code, built as {@code new e9_2(target, n)}: run() switches on n.
 * Case 1: weather.CombinedWeatherCallback: the combined weather envelope code is not a success, so
 * the load listener hears that loading failed.
 * Case 3: app.movecopy.FileExplorerFragment's new file already exists; a toast says so.
 * The static step a (app.download.ui.DownloadTaskClickListener) is not written yet.
 */
public final class e9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((WeatherMainActivity.WeatherLoadListener) target).onLoadFailed();
                return;
            case 3: {
                FileExplorerFragment fragment = ((FileExplorerFragment.OperationCallback) target).fragment;
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.fileexist), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
