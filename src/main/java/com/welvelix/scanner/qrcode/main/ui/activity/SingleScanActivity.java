/*
 * Shows the scanner alone and full screen by placing one CaptureFragment in the single-scan
 * container, and takes its tab configuration from SingleScanTabConfig, which lists no tabs.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.qrscan.CaptureFragment;

import com.welvelix.common.ui.activity.BaseActivity;

import one.browser.video.downloader.web.navigation.R;

import tab.TabHost;

/**
 * Hosts a single CaptureFragment without tabs.
 */
public class SingleScanActivity extends BaseActivity {

    @Override
    public final TabHost.TabDescriptor createTabConfig() {
        return new SingleScanTabConfig();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout reach under the status bar while keeping stable insets, so the content
        // size does not jump when system bars change.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );

        setContentView(R.layout.activity_single_scan);

        Fragment scanFragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        // The fragment is given an empty argument Bundle.
        scanFragment.setArguments(bundle);

        if (!isFinishing() && !isDestroyed()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // After recreation the fragment manager restores the earlier fragment under the same
            // tag, so the tag check keeps a second scanner out; committing after the state is
            // saved would throw, hence the isStateSaved guard.
            if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()
                    && fragmentManager.findFragmentByTag("HomeFragment") == null) {
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fcv_single_scan_container, scanFragment, "HomeFragment");
                transaction.commit();
            }
        }
    }
}
