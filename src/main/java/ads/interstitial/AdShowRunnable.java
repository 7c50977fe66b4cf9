package ads.interstitial;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdsManager;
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
        // kind 0 shows the interstitial behind the progress dialog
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
                // The other kind is AppLovin's own show step (MaxFullscreenAdImpl's private
                // a(Activity, Context, d$b) in applovin-sdk), which only the SDK can run; nothing in
                // the program builds this runnable with it.
                return;
        }
    }
}
