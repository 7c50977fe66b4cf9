package com.applovin.impl;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import wifi.WifiScanInfo;
import wifi.scan.db.WifiScanDao;
import whitelist.WhiteListView;

/**
 * Holder of the program's own code, built as new WhiteListAddTask(kind, target, argument).
 * Kind 2: run on the Wi-Fi white list presenter's executor: the network is put on the white list
 * (its stored row is updated, or a row is added for a network not stored yet); then, on the main
 * thread, the white list screen drops it from the networks that can still be added.
 */
public final class WhiteListAddTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public WhiteListAddTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                final WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                final WifiScanInfo item = (WifiScanInfo) argument;
                // The write uses a copy, so the item the screen holds stays as it is and is found
                // again when the screen removes it.
                WifiScanInfo whitelisted = item.clone();
                whitelisted.isInWhiteList = true;
                WifiScanDao dao = presenter.manager.wifiRepository;
                if (dao.existsBySsid(whitelisted.ssid)) {
                    dao.update2(whitelisted);
                } else {
                    dao.insert2(whitelisted);
                }
                presenter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WhiteListView view = (WhiteListView) presenter.view;
                        if (view != null) {
                            view.removeAlternativeItem(item);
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
