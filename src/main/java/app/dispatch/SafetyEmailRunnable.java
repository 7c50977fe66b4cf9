/*
 * Runs one of two actions by kind. Kind 0 shows the stored safety e-mail on a
 * SetSecurityPresenter's view, as posted by LoadSecurityInfoTask mode 2. Any other kind finishes
 * ad setup for the AdmobAdapter held by an InitWaitTimer.
 */
package app.dispatch;

import ads.admob2.AdmobAdapter;
import ads.admob2.InitWaitTimer;

import com.google.android.gms.ads.MobileAds;
import com.belnorex.presenters.SetSecurityPresenter;

import views.contract.MediaView2;

import ads.InitCallback;

public final class SafetyEmailRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SafetyEmailRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SetSecurityPresenter p = (SetSecurityPresenter) this.target;
                String email = (String) this.argument;
                MediaView2 v = p.view;
                // With no view attached, the e-mail is not shown.
                if (v != null) {
                    v.showMediaPath(email);
                }
                break;
            }
            default: {
                InitWaitTimer t = (InitWaitTimer) this.target;
                InitCallback init = (InitCallback) this.argument;
                AdmobAdapter adapter = t.adapter;
                // The adapter is marked initialized and its mute setting is applied before the
                // callback runs, so the callback sees the final state.
                adapter.initialized = true;
                if (adapter.muted) {
                    MobileAds.setAppMuted(true);
                }
                init.onInitialized();
                break;
            }
        }
    }
}
