package com.applovin.impl;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holder of the program's own code (not an AppLovin class): the refresh listener of
 * PrivacyPolicyActivity's swipe layout. It captures nothing and does nothing; the layout is
 * disabled there, so no refresh starts.
 */
public final class EmptyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public final void onRefresh() {
    }
}
