/*
 * One listener class serves three unrelated targets, and the kind fixed at construction decides
 * how target is cast. Kind and target must therefore be paired correctly: kind 1 with a
 * ScanResultProductActivity, kinds other than 0 and 1 with a SettingsItemProvider.TextItem. Any
 * other pairing throws ClassCastException on click.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.net.Uri;
import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import app.analytics.EventTracker;
import app.ui.list2.SettingsItemProvider;

import kotlin.jvm.functions.Function0;

// Shared click listener: kind 0 runs a callback, kind 1 starts a product web search, any other kind notifies the row listener.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and therefore the type that target is cast to.
     */
    public final int kind;
    /**
     * Either a Function0, an activity or a text item, depending on kind.
     */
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
                    // A null callback turns the click into a no-op.
                    Function0 onClick = (Function0) target;
                    if (onClick != null) {
                        onClick.invoke();
                    }
                    return;
                }
            case 1:
                {
                    ScanResultProductActivity activity = (ScanResultProductActivity) target;
                    // The search keyword is URL-encoded so spaces and symbols survive in the
                    // query; for example "red shoes" becomes "red%20shoes".
                    activity.openUrl("https://www.google.com.hk/search?q=" + Uri.encode(activity.searchKeyword));
                    // Logs a click_shop_search event with a source attribute after the page has
                    // been requested.
                    com.applovin.impl.mediation.ads.h_2.b("source", "Google", EventTracker.getInstance(), "click_shop_search");
                    return;
                }
            default:
                {
                    // A text item without a click callback ignores the click.
                    SettingsItemProvider.ActionCallback listener = ((SettingsItemProvider.TextItem) target).clickCallback;
                    if (listener != null) {
                        listener.onAction();
                    }
                    return;
                }
        }
    }
}
