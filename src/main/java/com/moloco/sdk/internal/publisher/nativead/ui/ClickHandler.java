package com.moloco.sdk.internal.publisher.nativead.ui;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import app.lifecycle2.n_2;

import app.ui.list2.r_2;

// Shared click listener: kind 0 runs a callback, kind 1 starts a product web search, any other kind notifies the row listener.
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    sc0.a_2 onClick = (sc0.a_2) target;
                    int stability = NativeAdClicks.STABILITY;
                    if (onClick != null) {
                        onClick.invoke();
                    }
                    return;
                }
            case 1:
                {
                    ScanResultProductActivity activity = (ScanResultProductActivity) target;
                    n_2 companion = ScanResultProductActivity.Companion;
                    activity.openUrl("https://www.google.com.hk/search?q=" + activity.searchQuery);
                    com.applovin.impl.mediation.ads.h_2.b("source", "Google", i20.a_2.a(), "click_shop_search");
                    return;
                }
            default:
                {
                    r_2.e_2 listener = ((r_2.g_2) target).b;
                    if (listener != null) {
                        listener.a();
                    }
                    return;
                }
        }
    }
}
