// Stand-in for Google's Mintegral mediation adapter (com.google.ads.mediation.mintegral), which no
// reachable registry serves: its start-up listener, which hands the SDK's answer on to the
// mediation callback.
package com.google.ads.mediation.mintegral;

import android.content.Context;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.mbridge.msdk.out.SDKInitStatusListener;

public class MintegralMediationAdapter$a implements SDKInitStatusListener {
    public final Context context;
    public final InitializationCompleteCallback callback;

    public MintegralMediationAdapter$a(Context context, InitializationCompleteCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onInitSuccess() {
        callback.onInitializationSucceeded();
    }

    @Override
    public void onInitFail(String error) {
        callback.onInitializationFailed(error);
    }
}
