/*
 * Tab provider with no state: it returns fixed integer constants and an empty tab list.
 */
package com.welvelix.scanner.qrcode.main.ui.activity;

import app.tab.TabDelegate;

import java.util.Collections;
import java.util.List;

public final class ScanActivityConfig implements TabDelegate.TabProvider {
    @Override
    public final int getTabCount() {
        return 2131558570;
    }

    @Override
    public final List<TabDelegate.TabItem> getTabs() {
        // Collections.emptyList gives a shared immutable list, so callers cannot add tabs to it.
        return Collections.emptyList();
    }

    @Override
    public final int getIconPosition() {
        return 2131364801;
    }

    @Override
    public final int getTabType() {
        return 2131365611;
    }
}
