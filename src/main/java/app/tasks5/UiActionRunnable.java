/*
 * Runs one deferred action chosen by kind, casting the single target to the type that branch
 * expects. Unlike the sibling runnables it has no argument, and the constructor takes target first
 * and kind second. Several branches first check for a listener, view or finishing activity and do
 * nothing when it is absent. The default branch, used by any kind other than 0 to 12, looks up a
 * favorite and posts the result back through the activity's handler.
 */
package app.tasks5;

import app.browser.task.BooleanCallbackTask;

import app.effects.AnimationController;

import app.feature.FeatureController;

import app.log2.EmailInputHelper;

import app.lifecycle2.Logger2;

import speedcontract.NetworkSpeedTestView;
import speedtest.DownloadListener;

import app.ui.PendingCallback;

import ui.listeners.ActionRunnable;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import ads.mediation.AdManager;
import com.belrovio.mireria.R;
import com.belrovio.mireria.ui.activity.CleanJunkActivity;
import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import com.inmobi.ads.InMobiAudio;
import com.welvelix.scanner.qrcode.main.ui.activity.FindByPicActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import io.bidmachine.AdCridThreadHandler;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;

// runs one of several unrelated actions, chosen by kind
public final class UiActionRunnable implements Runnable {
    public final Object target;

    public UiActionRunnable(
             final Object target,
             final int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Declared after the constructor but still final and set once there; values 0 to 12 have their
     * own branch.
     */
    public final int kind;

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final WebMediaDetector detector = ((WebMediaDetector.MediaJsBridge)target).detector;
                final MediaDetectCallback listener = detector.listener;
                // Login success is logged and delivered only when a callback is registered.
                if (listener != null) {
                    WebMediaDetector.logger.info("loginSuccess");
                    listener.onLoginSuccess();
                }
                return;
            }
            case 1: {
                AdCridThreadHandler.a((AdCridThreadHandler)target);
                return;
            }
            case 2: {
                io.bidmachine.d_2.c((io.bidmachine.d_2)target);
                return;
            }
            case 3: {
                io.bidmachine.media3.ui.PlayerUiSteps.f(target);
                return;
            }
            case 4: {
                FullScreenAd.g((FullScreenAd)target);
                return;
            }
            case 5: {
                final CleanJunkActivity.CleanAnimatorListener animationListener = (CleanJunkActivity.CleanAnimatorListener)target;
                final CleanJunkActivity activity = animationListener.this$0;
                // The back block set when the animation started is cleared even when the activity
                // is finishing, so later code sees the animation as stopped.
                activity.backBlocked = false;
                if (!activity.isFinishing()) {
                    // This hides the divider and frees its layout space.
                    activity.findViewById(R.id.fl_ad_divider).setVisibility(View.GONE);
                    // The banner is destroyed and its field cleared so a later pass cannot destroy
                    // it again.
                    final AdManager.BannerAd bannerAd = activity.bannerAd;
                    if (bannerAd != null) {
                        bannerAd.destroy();
                        activity.bannerAd = null;
                    }
                    // ActionRunnable kind 4 goes on through showResultAfterAd, which decides
                    // whether the follow-up step runs after an ad or right away.
                    new ActionRunnable(animationListener, 4).run();
                }
                return;
            }
            case 6: {
                VastInterstitialActivity.d((VastInterstitialActivity)target);
                return;
            }
            // Kind 7 reports to the owner's listener a callback carrying two null strings.
            case 7: {
                ((FeatureController.ResultTask)target).owner.callbackListener.onCallback(new PendingCallback((String)null, (String)null));
                return;
            }
            case 8: {
                final NetworkSpeedTestPresenter presenter = ((DownloadListener)target).presenter;
                final NetworkSpeedTestView view = (NetworkSpeedTestView)presenter.view;
                // Without an attached view the test is not restarted and the presenter state is
                // left unchanged.
                if (view != null) {
                    view.onTestStart();
                    // Both flags are reset and any pending watchdog timer is cancelled before the
                    // new test starts, so a timer from an earlier run cannot fire against this
                    // one.
                    presenter.serviceReady = false;
                    presenter.running = false;
                    final CountDownTimer timer = presenter.watchdogTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    NetworkSpeedTestPresenter.startSpeedTest(presenter);
                }
                return;
            }
            case 9: {
                final AnimationController controller = (AnimationController)target;
                controller.animator.start();
                // The next step is scheduled 2000 ms after the animator is started.
                controller.scheduleDelayed(controller.nextStep, 2000L);
                return;
            }
            case 10: {
                InMobiAudio.a((InMobiAudio)target);
                return;
            }
            case 11: {
                Toast.makeText(((EmailInputHelper)target).context, "Please input valid email", Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                final Logger2 log = FindByPicActivity.LOG;
                final FindByPicActivity findByPicActivity = (FindByPicActivity)target;
                // An activity that is already finishing is left alone, so exitWithTracking is not
                // called on one that is already closing.
                if (!findByPicActivity.isFinishing()) {
                    findByPicActivity.exitWithTracking();
                }
                return;
            }
            default: {
                final ScanResultActivity scanResultActivity = (ScanResultActivity)target;
                int b = 0;
                // findIdByContent returns -1 when the content is not stored, so b becomes 1 only
                // for content already saved as a favorite; for example, an id of 42 gives true.
                if (scanResultActivity.favoriteDbHelper.findIdByContent(scanResultActivity.content) != -1L) {
                    b = 1;
                }
                // The lookup runs on whichever thread runs this runnable, and only the boolean
                // result is posted through the activity's handler as callback kind 2.
                scanResultActivity.handler.post(new BooleanCallbackTask(2, scanResultActivity, b != 0));
                return;
            }
        }
    }
}
