package com.explorestack.protobuf;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.File;

import app.lifecycle2.Logger2;
import one.browser.video.downloader.web.navigation.R;

/**
 * Holder of the program's own code, built as {@code new d_2()} with nothing to act on: the result
 * of the QR scanner that the browser tab's home starts, which the tab does not use.
 * VaultActivity also hands it to a TabLayoutMediator as its tab set-up: page 0 is titled with the
 * files string and any other page with the folder string, the order of VaultActivity.tabTitleResIds
 * (named here by id so that this holder does not need VaultActivity to compile).
 */
public final class d_2 implements ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public final void onActivityResult(ActivityResult result) {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.vt_files : R.string.vt_folder);
    }

    /** Logs the message begun in builder, ended with the file's path (BackForwardSaveTask). */
    public static void c(File file, StringBuilder builder, Logger2 logger, Throwable throwable) {
        builder.append(file.getAbsolutePath());
        logger.error(builder.toString(), throwable);
    }
}
