// Stand-in for the Vungle (Liftoff Monetize) SDK's native ad presenter
// (com.vungle.ads.internal.presenter.NativeAdPresenter), which no reachable registry serves. Only
// the static dialog-button step that app.dialog3.DialogClickDispatcher kind 1 calls; no native ad is
// ever presented, so it does nothing.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {

    public static void a(NativeAdPresenter presenter, DialogInterface dialog, int which) {
    }
}
