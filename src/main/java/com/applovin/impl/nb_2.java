package com.applovin.impl;

import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity;
import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import app.scan.ScanJunkTask;
import wifi.WifiScanInfo;
import whitelist.WhiteListView;

/**
 * Holder of the program's own code, built as new nb_2(kind, target, argument).
 * Kind 2: the junk scan's prepare screen, resumed again, shows its interstitial and goes on to the
 * scan with the session.
 * Kind 4: run on the Wi-Fi white list presenter's executor: the network is taken off the white
 * list (its stored row stays, as a known network); then, on the main thread, the white list
 * screen drops it from the list.
 */
public final class nb_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public nb_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((PrepareScanJunkActivity) target).showAdThenScan((ScanJunkTask) argument);
                return;
            case 4: {
                final WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                final WifiScanInfo item = (WifiScanInfo) argument;
                WifiScanInfo removed = item.clone();
                removed.isInWhiteList = false;
                presenter.manager.wifiRepository.update2(removed);
                presenter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WhiteListView view = (WhiteListView) presenter.view;
                        if (view != null) {
                            view.removeWhiteListItem(item);
                        }
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
