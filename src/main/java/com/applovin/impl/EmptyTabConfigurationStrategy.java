package com.applovin.impl;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Holder of the program's own code (not an AppLovin class): the tab configuration strategy that
 * com.welvelix.common.ui.activity.BaseActivity hands to TabLayoutMediator. It sets nothing on the
 * tab, since BaseActivity gives each tab its custom view itself.
 */
public final class EmptyTabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
