/*
 * Runs one of two actions by kind. Kind 0 shows a parsed SecurityQuestion on a
 * SetSecurityPresenter's view, as posted by LoadSecurityInfoTask mode 1. Any other kind finishes
 * ad setup the same way SafetyEmailRunnable's default branch does: it marks the adapter
 * initialized, applies its mute setting and calls the init callback.
 */
package app.dispatch;

import ads.admob2.AdmobAdapter;
import ads.admob2.InitWaitTimer;

import com.google.android.gms.ads.MobileAds;
import com.belnorex.presenters.SetSecurityPresenter;

import views.contract.MediaView2;

import ads.InitCallback;

import app.security.model.SecurityQuestion;

public final class SetupActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SetupActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                SetSecurityPresenter p = (SetSecurityPresenter) this.target;
                SecurityQuestion question = (SecurityQuestion) this.argument;
                MediaView2 v = p.view;
                // Nothing is shown when the presenter has no view.
                if (v != null) {
                    v.showMediaItem(question);
                }
                break;
            }
            default: {
                InitWaitTimer timer = (InitWaitTimer) this.target;
                InitCallback arg = (InitCallback) this.argument;
                AdmobAdapter adapter = timer.adapter;
                // Set before the callback so the callback already sees the adapter as initialized.
                adapter.initialized = true;
                if (adapter.muted) {
                    MobileAds.setAppMuted(true);
                }
                arg.onInitialized();
                break;
            }
        }
    }
}
