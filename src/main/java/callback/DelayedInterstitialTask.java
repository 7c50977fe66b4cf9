package callback;

import androidx.fragment.app.FragmentActivity;

import ads2.InterstitialAdHelper;

/**
 * The delayed step of ads2.InterstitialAdHelper.showWithLoading (kind 7), posted once the progress
 * dialog has been up for a moment: the dialog goes away and the interstitial is shown.
 */
public final class DelayedInterstitialTask implements Runnable {
    public final FragmentActivity activity;
    public final InterstitialAdHelper.InterstitialLoadingCallback loadingCallback;
    public final InterstitialAdHelper.InterstitialCallback callback;
    public final String adScene;
    public final int kind;

    public DelayedInterstitialTask(FragmentActivity activity, InterstitialAdHelper.InterstitialLoadingCallback loadingCallback,
                                   InterstitialAdHelper.InterstitialCallback callback, String adScene, int kind) {
        this.activity = activity;
        this.loadingCallback = loadingCallback;
        this.callback = callback;
        this.adScene = adScene;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind 7 is the only use: a null loading callback had no dialog to dismiss.
        if (loadingCallback != null) {
            loadingCallback.dismissProgress(activity);
        }
        InterstitialAdHelper.showAd(activity, adScene, callback);
    }
}
