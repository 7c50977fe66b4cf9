package com.applovin.impl;

import java.util.ArrayList;

import app.callback2.TabManageAdListener;
import app.util.DensityUtils;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

import whitelist.WhiteListView;

/**
 * Holder of the program's own code, built as new mb_2(target, kind).
 * Kind 2: run on the Wi-Fi white list presenter's executor: the known networks that are not on the
 * white list are read; then, on the main thread, the screen offers them to be added.
 * Kind 3: posted once the tab manager's bottom banner has shown: the tab list scrolls by the
 * banner's height less 50dp, unless the screen is finishing.
 */
public final class mb_2 implements Runnable {
    public final Object target;
    public final int kind;

    public mb_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                final WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                final ArrayList others = presenter.manager.wifiRepository.getNotInWhiteList();
                presenter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WhiteListView view = (WhiteListView) presenter.view;
                        if (view != null) {
                            view.showAlternativeWifis(others);
                        }
                    }
                });
                return;
            }
            case 3: {
                WebBrowserManageTabActivity activity = ((TabManageAdListener) target).activity;
                if (!activity.isFinishing()) {
                    activity.tabsRecyclerView.scrollBy(0, activity.adsContainer.getHeight() - DensityUtils.dpToPx(50f));
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
