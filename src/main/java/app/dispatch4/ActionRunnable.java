/*
 * Runs one short action on a stored target object, chosen by an integer selector fixed at
 * construction. run() casts the target to the type its branch expects and then does one of a few
 * things: hands the target to a static method of that type, raises the soft keyboard on a dialog
 * or activity field, pushes data into a presenter's view, or waits on a latch. Every branch
 * returns straight after its action, so each run performs exactly one of them. The creator must
 * pair each selector with a target of the matching type, or run() fails with ClassCastException.
 */
package app.dispatch4;

import app.download.view.BookmarkListView;
import app.download.view.WeatherView;
import app.browser.videolist.MediaSelectFragment;
import app.dialog2.DualInputDialogBase;
import app.dialog5.RenameFileDialogFragment;
import app.failure.InputException;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.remoteconfig.RemoteConfigHelper;
import app.crypto2.TransportEventWriter;
import app.mvp.MvpView;
import newscallback.ErrorListener;
import com.welvelix.thvideoplayer.floating.FloatingVideoPlayer;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.applovin.impl.a8_2;
import com.applovin.impl.x7_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.H6_2;
import com.inmobi.media.L7_2;
import com.inmobi.media.w5_2;
import com.ironsource.bj_2;
import com.ironsource.dl;
import com.ironsource.ol_2;
import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;
import com.sollevik.feature.browser.ui.presenter.DownloadManagerPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentCallback;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;

import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;
import io.bidmachine.media3.ui.DefaultTimeBar;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

import one.browser.video.downloader.web.navigation.R;

public final class ActionRunnable implements Runnable {
    /**
     * Values 0 to 28 each have their own case; every other value, including negatives, goes to the
     * default branch.
     */
    public final int taskType;
    /**
     * Its runtime type must match the cast in the chosen branch; a mismatch throws
     * ClassCastException when run() executes.
     */
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.taskType = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.taskType) {
            // Delegating cases like this one only pass the target to a static method of the cast
            // type, so their behaviour lives in that type.
            case 0:
                H6_2.a((H6_2) target);
                return;
            case 1:
                L7_2.a((WeakReference) target);
                return;
            case 2:
                com.inmobi.media.h1_2.a((com.inmobi.media.h1_2) target);
                return;
            case 3:
                w5_2.d((w5_2) target);
                return;
            case 4:
                IncognitoEditUrlActivity activity = (IncognitoEditUrlActivity) target;
                // SHOW_IMPLICIT marks the keyboard request as implicit rather than as a direct
                // user request.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                // imm is not null-checked here.
                imm.showSoftInput(activity.urlEditText, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 5:
                InputException ex = new InputException("normalNews response body is empty");
                // The target must implement both ErrorListener and NewsListFragmentCallback; the
                // empty-body error is reported with false as the second argument.
                NewsListFragmentCallback cb = (NewsListFragmentCallback) ((ErrorListener) target);
                cb.onError(ex, false);
                return;
            case 6:
                // The helper title is formatted into the placeholder of the guide title and is
                // also passed separately as the second text argument to launch.
                Object[] args = new Object[1];
                Activity actAct = (Activity) target;
                args[0] = actAct.getString(R.string.ad_helper_title);
                String msg = actAct.getString(R.string.anim_guide_enable_title, args);
                CommonAnimGuideEnableDialogActivity.launch(actAct, msg, actAct.getString(R.string.ad_helper_title), false);
                return;
            case 7:
                androidx.camera.view.d_2 camera2 = (androidx.camera.view.d_2) target;
                androidx.camera.view.c_2.a_2 callback = camera2.g;
                // With no callback set this case does nothing.
                if (callback != null) {
                    ((TransportEventWriter) callback).a();
                    // The callback is cleared after one call, so running this case again does
                    // nothing.
                    camera2.g = null;
                    return;
                }
                return;
            case 8:
                CountDownLatch latch = (CountDownLatch) target;
                Logger2 log = RemoteConfigHelper.logger;
                try {
                    // Blocks the calling thread for up to 15 seconds; await returns false only if
                    // the latch count did not reach zero in that time.
                    boolean finished = latch.await(15L, TimeUnit.SECONDS);
                    if (!finished) {
                        log.d("timeout after 15 s");
                        // A timeout posts a follow-up task to the main thread; a latch that opens
                        // in time posts nothing.
                        MainThreadRunner.post(new MiscTaskRunnable(2));
                    }
                    return;
                } catch (InterruptedException ioe) {
                    // Interruption is only logged, and the timeout task is not posted.
                    log.error(null, ioe);
                    return;
                }
            case 9:
                HyBidLocationManager.a((HyBidLocationManager) target);
                return;
            case 10:
                DualInputDialogBase dialog = (DualInputDialogBase) target;
                DialogEditText firstInput = dialog.firstInputView;
                // With no first input view the case does nothing.
                if (firstInput != null) {
                    // The field is made focusable and focused before the keyboard request, so the
                    // request has a focused view to attach to.
                    firstInput.getEditText().setFocusableInTouchMode(true);
                    dialog.firstInputView.getEditText().requestFocus();
                    InputMethodManager imm2 = (InputMethodManager) dialog.requireContext().getSystemService("input_method");
                    if (imm2 != null) {
                        imm2.showSoftInput(dialog.firstInputView.getEditText(), InputMethodManager.SHOW_IMPLICIT);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                Logger2 log2 = DownloadManagerPresenter.logger;
                DownloadManagerPresenter presenter = (DownloadManagerPresenter) target;
                // The presenter's view is cast to WeatherView; when the view is null the call is
                // skipped.
                WeatherView weatherView = (WeatherView) presenter.view;
                if (weatherView != null) {
                    weatherView.showWeatherError();
                    return;
                }
                return;
            case 12:
                Logger2 log3 = WebBrowserTabPresenter.LOG;
                WebBrowserTabPresenter presenter2 = (WebBrowserTabPresenter) target;
                MvpView obj = presenter2.view;
                // The bookmark list is refreshed only when a view is set, using homeItems as the
                // presenter holds it now.
                if (obj != null) {
                    ((BookmarkListView) obj).showBookmarks(presenter2.homeItems);
                    return;
                }
                return;
            case 13:
                // The target here is a WebView, not an instance of the class whose static method
                // is called.
                a8_2.c((WebView) target);
                return;
            case 14:
                com.applovin.impl.t1_2.A((com.applovin.impl.t1_2) target);
                return;
            case 15:
                x7_2.b((x7_2) target);
                return;
            case 16:
                ((com.google.android.material.timepicker.c_2) target).m();
                return;
            case 17:
                bj_2.e((bj_2) target);
                return;
            case 18:
                dl.t((dl) target);
                return;
            case 19:
                ol_2.h((ol_2) target);
                return;
            case 20:
                BaseFullscreenAd$play$2.a((BaseFullscreenAd) target);
                return;
            case 21:
                FloatingVideoPlayer.Host task = (FloatingVideoPlayer.Host) target;
                FloatingVideoPlayer presenter3 = task.outer;
                // Seeks by the difference currentPosition minus lastPosition; for example 9000 and
                // 4000 give a seek target of 5000.
                presenter3.getCurrentPlayer().seekTo2(presenter3.currentPosition - presenter3.lastPosition);
                // Resetting lastPosition to 0 means a later run seeks to currentPosition itself.
                presenter3.lastPosition = 0L;
                return;
            case 22:
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.b_2.b((io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.b_2) target);
                return;
            case 23:
                DefaultDrmSessionManager.d_2.a((DefaultDrmSessionManager.d_2) target);
                return;
            case 24:
                io.bidmachine.media3.exoplayer.mediacodec.e_2.a((io.bidmachine.media3.exoplayer.mediacodec.e_2) target);
                return;
            case 25:
                io.bidmachine.media3.exoplayer.source.i_2.b((io.bidmachine.media3.exoplayer.source.i_2) target);
                return;
            case 26:
                DefaultTimeBar.a((DefaultTimeBar) target);
                return;
            case 27:
                FirebaseMessaging msg2 = (FirebaseMessaging) target;
                if (msg2.g.b()) {
                    msg2.f();
                    return;
                }
                return;
            case 28:
                // Same keyboard steps as case 10, but fileNameEditText is used without a null
                // check, so it must be set before this runs.
                RenameFileDialogFragment renameDialog = (RenameFileDialogFragment) target;
                renameDialog.fileNameEditText.setFocusable(true);
                renameDialog.fileNameEditText.setFocusableInTouchMode(true);
                renameDialog.fileNameEditText.requestFocus();
                InputMethodManager imm3 = (InputMethodManager) renameDialog.requireContext().getSystemService("input_method");
                if (imm3 != null) {
                    imm3.showSoftInput(renameDialog.fileNameEditText, InputMethodManager.SHOW_IMPLICIT);
                    return;
                }
                return;
            default:
                // Any selector outside 0 to 28 lands here, so the target must then be a
                // MediaSelectFragment.
                Logger2 log4 = MediaSelectFragment.LOGGER;
                ((MediaSelectFragment) target).updateDownloadButtonState();
                return;
        }
    }
}
