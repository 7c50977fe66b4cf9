/*
 * Describes the tab setup for SingleScanActivity: no tab entries, with the int getters returning
 * resource ids of the single-scan layout and its placeholder views.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import java.util.Collections;
import java.util.List;

import tab.TabHost;

import one.browser.video.downloader.web.navigation.R;

public final class SingleScanTabConfig implements TabHost.TabDescriptor {


    @Override
    public final int getIconCount() {
        return R.layout.activity_single_scan;
    }

    @Override
    public final List<TabHost.TabEntry> getTabItems() {
        // The shared immutable empty list, so not one tab is described.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final int getTabCount() {
        return R.id.vp_single_scan_placeholder;
    }

    @Override
    public final int getTabMode() {
        return R.id.tl_single_scan_placeholder;
    }
}
