package app.ads.callbacks;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentResultListener;

import com.velvotra.director.activity.BaseAppOpenLandingActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;

import app.consent.ConsentCallback;

import app.player.ui.CastPlayPresenter;

import hn.h1_2;

import yn.r_2;
import yn.x_2;

/**
 * The type of `owner` depends on which interface method is called. Each method casts it on its
 * own.
 */
public final class UmpCompleteHandler implements ConsentCallback, FragmentResultListener, x_2.f_2 {
    public final Object owner;

    public UmpCompleteHandler(Object obj) {
        this.owner = obj;
    }

    /**
     * The owner's playerListener must be a CastPlayPresenter.SeekListener. Nulling the timer after
     * cancel makes a repeat call harmless.
     */
    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        CastPlayPresenter castPlayPresenter = ((CastPlayPresenter.SeekListener) ((FullScreenVideoWidgetController) this.owner).playerListener).presenter;
        castPlayPresenter.isDetecting = false;
        castPlayPresenter.castPending = false;
        castPlayPresenter.playerManager.stopServices();
        CountDownTimer countDownTimer = castPlayPresenter.detectTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            castPlayPresenter.detectTimer = null;
        }
    }

    /**
     * This scores 1 only when the candidate's b equals target.l or x_2.b(target) and
     * candidate.c(target, false) holds. Otherwise it scores 0.
     */
    @Override
    public final int getScore(Object obj) {
        h1_2 target = (h1_2) this.owner;
        r_2 candidate = (r_2) obj;
        String str = candidate.b;
        if (!str.equals(target.l) && !str.equals(x_2.b(target))) {
            return 0;
        }
        if (candidate.c(target, false)) {
            return 1;
        }
        return 0;
    }

    /**
     * While the landing screen is paused, only the static landingState is recorded, so the UMP
     * result can be handled on resume rather than lost.
     */
    @Override
    public final void onComplete() {
        BaseAppOpenLandingActivity baseAppOpenLandingActivity = (BaseAppOpenLandingActivity) this.owner;
        BaseAppOpenLandingActivity.LOG.info("Handle UMP complete");
        if (baseAppOpenLandingActivity.isPaused) {
            BaseAppOpenLandingActivity.landingState = BaseAppOpenLandingActivity.LandingState.UmpHandledButViewPaused;
        } else {
            baseAppOpenLandingActivity.onUmpHandled();
        }
    }
}
