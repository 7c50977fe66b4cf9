/*
 * Runs a countdown on an ad dialog with a ValueAnimator that counts milliseconds down to zero,
 * while subclasses supply the view to draw on and a skip test. onResume either resumes a paused
 * countdown or starts a fresh one whose length comes from remote settings, and onPause pauses it,
 * so the countdown only advances while the dialog is resumed. The animator reports each frame to
 * CountDownUpdateListener and its end to CountDownEndListener, which dismisses the dialog.
 * countingDown is the shared flag that tells onResume which case applies.
 */
package app.ads.countdown;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.welvelix.common.ui.view.CountDownView;

import app.lifecycle2.Logger2;
import app.remoteconfig.AppSettings;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

public abstract class BaseAdCountDownDialog extends ThemedDialogBuilder
{

    public static final Logger2 logger = new Logger2("BaseAdCountDownDialogFragment");
    /**
     * Owned by this dialog; a fresh start cancels and detaches the previous one before building a
     * replacement.
     */
    public ValueAnimator animator;
    /**
     * True from the moment a countdown starts until CountDownEndListener sees it end; onResume
     * uses it to choose between resuming and restarting.
     */
    public boolean countingDown = false;

    @Override
    public final void onPause()
    {
        super.onPause();
        if (this.animator != null && this.animator.isRunning())
        {
            this.animator.pause();
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        boolean started = this.countingDown;
        Logger2 log = logger;
        if (!started)
        {
            if (started)
            {
                log.debug("Already started. Do nothing");
            }
            else
            {
                // An earlier animator is cancelled and detached before a replacement is built.
                if (this.animator != null)
                {
                    this.animator.cancel();
                    this.animator.removeAllListeners();
                    this.animator.removeAllUpdateListeners();
                    this.animator = null;
                }
                this.countingDown = false;
                // Length in milliseconds, 3000 if the setting is absent; zero or less disables the
                // countdown.
                int i = (int) AppSettings.getInstance().getLong(3000L, "ads", "InterstitialCountDownProgressTime");

                if (i <= 0)
                {
                    log.debug("countDownInterval is 0, do nothing");
                }
                else
                {
                    CountDownView countDownView = getCountDownView();
                    // Example: 3000 ms shows 4 at the start (3000 / 1000 + 1), the same figure
                    // CountDownUpdateListener computes for the first animated value.
                    countDownView.setCountDownNumber((i / 1000) + 1);
                    countDownView.setProgress(100);
                    this.animator = ValueAnimator.ofInt(i, 0);
                    this.animator.setDuration(i);
                    this.animator.setInterpolator(new LinearInterpolator());
                    this.animator.addUpdateListener(new CountDownUpdateListener(countDownView, i));
                    this.animator.addListener(new CountDownEndListener(this));
                    // Set before start so that a pause and resume during the run resume this
                    // animator rather than building another.
                    this.countingDown = true;
                    this.animator.start();
                }
            }
        }
        else
        {
            // Resumes the animator paused in onPause.
            this.animator.resume();
        }
        // Checked on every resume, so a countdown that is running or just resumed still closes
        // once the subclass says to skip.
        if (shouldSkipAd())
        {
            log.debug("shouldSkipShowingAd: true, dismiss count down dialog");
            dismissSafely(getActivity());
        }
    }

    public abstract CountDownView getCountDownView();

    public abstract boolean shouldSkipAd();
}
