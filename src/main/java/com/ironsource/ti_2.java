package com.ironsource;

import com.welvelix.common.weatherui.feature.main.WeatherMainActivity;

import android.widget.Toast;

import app.movecopy.FileExplorerFragment;
import files.FileEntry;
import one.browser.video.downloader.web.navigation.R;

import java.io.IOException;

import weather.WeatherException;

/**
 * Holder of the program's own code, built as {@code new ti_2(n, target, argument)}: run() switches
 * on n.
 * Case 4: weather.CombinedWeatherCallback's onFailure: the IOException text goes into a
 * WeatherException built here, and the load listener hears that loading failed.
 * Case 6: app.movecopy.FileExplorerFragment's new folder has an invalid name; a toast says so.
 * Case 2 (app.scan.DeleteDialogNotifier) is not written yet.
 */
public final class ti_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ti_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                WeatherMainActivity.WeatherLoadListener listener = (WeatherMainActivity.WeatherLoadListener) target;
                IOException exception = (IOException) argument;
                new WeatherException("error: " + exception.getMessage());
                listener.onLoadFailed();
                return;
            }
            case 6: {
                FileExplorerFragment fragment = ((FileExplorerFragment.OperationCallback) target).fragment;
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.invalid_name) + ": " + ((FileEntry) argument).getName(), Toast.LENGTH_LONG).show();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
