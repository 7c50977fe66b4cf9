/*
 * Wraps one owner object for three unrelated callbacks, and each callback casts it to its own
 * type. The fragment result ends cast device detection for a full-screen player controller, the
 * score rates a codec against a media format, and the consent completion advances the landing
 * activity. The owner must match the callback in use, or its cast throws ClassCastException.
 */
package app.ads.callbacks;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentResultListener;

import com.velvotra.director.activity.BaseAppOpenLandingActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;

import app.consent.ConsentCallback;

import app.player.ui.CastPlayPresenter;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo;
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil;

public final class UmpCompleteHandler implements ConsentCallback, FragmentResultListener, MediaCodecUtil.ScoreProvider {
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
        castPlayPresenter.playerManager.release();
        CountDownTimer countDownTimer = castPlayPresenter.detectTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            castPlayPresenter.detectTimer = null;
        }
    }

    /**
     * This scores 1 only when the candidate's mimeType equals the format's sampleMimeType or its
     * alternative codec MIME type, and the candidate supports the format functionally. Otherwise
     * it scores 0.
     */
    @Override
    public final int getScore(Object obj) {
        // The owner is the format that every candidate codec is scored against.
        Format target = (Format) this.owner;
        MediaCodecInfo candidate = (MediaCodecInfo) obj;
        String str = candidate.mimeType;
        // A null alternative MIME type never matches, since String.equals(null) is false. Example:
        // a video/avc candidate for a video/hevc format whose alternative type is not video/avc
        // scores 0 before any support check.
        if (!str.equals(target.sampleMimeType) && !str.equals(MediaCodecUtil.getAlternativeCodecMimeType(target))) {
            return 0;
        }
        if (candidate.isFormatFunctionallySupported(target)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onComplete() {
        BaseAppOpenLandingActivity baseAppOpenLandingActivity = (BaseAppOpenLandingActivity) this.owner;
        BaseAppOpenLandingActivity.LOG.info("Handle UMP complete");
        // While the activity is paused, onUmpHandled is not called here; only the static
        // landingState records that UMP finished.
        if (baseAppOpenLandingActivity.isPaused) {
            BaseAppOpenLandingActivity.landingState = BaseAppOpenLandingActivity.LandingState.UmpHandledButViewPaused;
        } else {
            baseAppOpenLandingActivity.onUmpHandled();
        }
    }
}
