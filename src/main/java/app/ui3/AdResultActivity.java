/*
 * Base activity for task result screens that places interstitial ads around showing the result.
 * showInterstitialThen runs a callback after an ad when remote config allows it. postShowResult
 * adds the result fragment half a second later through ShowResultTask. onPostResume fires
 * onResultReady once after an ad has been shown. Once a result fragment exists, back presses and
 * the fragment's action callback both finish the activity, showing an ad first unless one was
 * already shown.
 */
package app.ui3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.lifecycle2.Logger2;
import app.mvp2.Presenter;
import ads.interstitial.InterstitialAdHelper;
import app.remoteconfig.RemoteConfigManager2;
import model.AdPresenter;
import model.ResultText;
import taskresult.TaskResultFragment;

public abstract class AdResultActivity<P extends Presenter> extends TitleBarActivity<P> implements TaskResultFragment.ActionCallback {
    public static final Logger2 LOGGER = Logger2.forClass(AdResultActivity.class);

    /**
     * Set by ShowResultTask and cleared in onDestroy; while it is null, back behaves as usual.
     */
    public TaskResultFragment resultFragment;
    public Handler mainHandler;
    /**
     * resultPending is a one-shot flag consumed in onPostResume, while adShown stays true for the
     * rest of the activity's life.
     */
    public boolean resultPending = false;
    public boolean adShown = false;

    public abstract void onResultReady();

    public abstract String getAdPlacement();

    public final void postShowResult(int taskId, ResultText taskData, AdPresenter config, ImageView imageView) {
        // The delayed task is dropped by removeCallbacksAndMessages in onDestroy, so no fragment
        // is added after destruction.
        mainHandler.postDelayed(new ShowResultTask(this, taskId, taskData, config, imageView), 500L);
    }

    public final void showInterstitialThen(final ResultCallback callback) {
        if (RemoteConfigManager2.getInstance().getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true)) {
            InterstitialAdHelper.showInterstitial(this,
                    getAdPlacement(), new InterstitialAdHelper.InterstitialCallback() {
                        @Override
                        public final void onAdShowed() {
                            // Marking the result as pending makes onPostResume call onResultReady
                            // when the activity resumes after the ad.
                            resultPending = true;
                            adShown = true;
                        }

                        @Override
                        public final void onAdDismissed(Activity activity) {
                            if (callback != null) {
                                callback.onContinue();
                            }
                        }
                    });
            return;
        }
        LOGGER.warn("Should not show interstitial ad before task result page");
        // With the ad turned off the callback runs at once, and on this path it must not be null.
        callback.onContinue();
    }

    @Override
    public final void onBackPressed() {
        TaskResultFragment taskResultFragment = this.resultFragment;
        if (taskResultFragment == null) {
            super.onBackPressed();
        } else if (!taskResultFragment.animating) {
            onActionSelected();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        if (this.resultFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(this.resultFragment);
            // commitAllowingStateLoss is used because onDestroy can run after state has been
            // saved, when a plain commit would throw.
            fragmentTransaction.commitAllowingStateLoss();
            this.resultFragment = null;
        }
        // Cancels any ShowResultTask still waiting out its 500 ms delay.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // The flag is read and cleared before the call, so onResultReady fires only once per ad.
        boolean pending = this.resultPending;
        this.resultPending = false;
        if (pending) {
            onResultReady();
        }
    }

    @Override
    public final void onActionSelected() {
        // If an ad already appeared before the result, the activity closes without showing a
        // second one.
        if(adShown){
            finish();
            return;
        }
        InterstitialAdHelper.showInterstitial(this,
                getAdPlacement(), new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public void onAdShowed() {
                // Finishing is requested on either event the helper reports, whether the ad shows
                // or is dismissed.
                finish();
            }

            @Override
            public void onAdDismissed(Activity context) {
                finish();
            }
        });
    }

    public interface ResultCallback{
        void onContinue();
    }
}
