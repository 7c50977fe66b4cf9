package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.d_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

/**
 * One runnable for two jobs chosen by kind; what target, subject, argument and listener hold
 * depends on kind.
 */
public final class AdShowRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;
    public final Object listener;
    public final Object subject;

    public AdShowRunnable(Object target, Object subject, Object argument, Object listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
        this.argument = argument;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 shows the interstitial behind the progress dialog; any other kind forwards to MaxFullscreenAdImpl
        switch (this.kind) {
            case 0:
                FragmentActivity fragmentHost = (FragmentActivity) this.target;
                // This runs after a delay, so the activity may be finishing by now; nothing is
                // shown then.
                if (fragmentHost.isFinishing()) {
                    return;
                }
                ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) this.subject;
                // The dialog may have been removed during the delay; in that case it is left alone
                // and no ad is shown.
                if (!progressDialogFragment.isAdded() || progressDialogFragment.getFragmentManager() == null) {
                    return;
                }
                progressDialogFragment.dismissSafely(fragmentHost);
                // argument is the same string given to showInterstitial, passed to both the show
                // call and AdShowCallback.
                AdsManager.getInstance().showInterstitial(fragmentHost, (String) this.argument, new AdShowCallback((InterstitialAdHelper.InterstitialCallback) this.listener, fragmentHost, (String) this.argument));
                return;
            default:
                // These casts require the fields to hold exactly these types; any other type
                // throws ClassCastException.
                MaxFullscreenAdImpl.j((MaxFullscreenAdImpl) this.target, (Activity) this.subject, (Context) this.argument, (d_2.b_2) this.listener);
                return;
        }
    }
}
