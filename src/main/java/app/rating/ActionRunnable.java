/*
 * Defers one of several unrelated actions to a later run(), chosen by an integer type code fixed
 * at construction together with a target and an argument. run() casts both objects to the types
 * its case expects. A code paired with the wrong objects therefore fails with ClassCastException
 * when it runs, not when it is built. RateStarManager builds type 0 to start an activity after a
 * delay, and codes outside 0 to 5 fall to the default case.
 */
package app.rating;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.download.model.DownloadTask;
import app.future.FutureResult;
import app.qrscan.CaptureFragment;
import app.history.ScanResultPresenter;
import app.lifecycle2.Logger2;
import app.news.NewsItem;
import app.news.presenter.NewsPresenterState;
import app.qrcode.ui.CaptureHandler;

import com.google.android.gms.ads.AdValue;
import com.inmobi.media.Ib;
import com.inmobi.media.s_2;
import com.inmobi.media.z5_2;
import com.ironsource.Wa;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentPresenter;
import com.unity3d.mediation.LevelPlayAdInfo;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public final class ActionRunnable implements Runnable {
    public final int actionType;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int actionType, Object target, Object argument) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case reads target and argument once and returns; no case falls through.
        switch (this.actionType) {
            // For type 0, the target is a Context and the argument is the Intent it starts.
            case 0:
                ((Context) this.target).startActivity((Intent) this.argument);
                return;
            // Types 1, 3 and 4 only forward target and argument, cast as shown, to a static
            // helper.
            case 1:
                Wa.g((Wa) this.target, (LevelPlayAdInfo) this.argument);
                return;
            case 2:
                // Type 2 cancels the download task, allowing interruption, only when the
                // presenter's future already holds a Cancelled result; any other state leaves the
                // task untouched.
                NewsPresenterState presenterState = (NewsPresenterState) this.target;
                DownloadTask downloadTask = (DownloadTask) this.argument;
                if (presenterState.future.value instanceof FutureResult.Cancelled) {
                    downloadTask.cancel(true);
                    return;
                }
                return;
            case 3:
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.c_2.a((io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.a_2.c_2) this.target, (AdValue) this.argument);
                return;
            case 4:
                s_2.d((z5_2) this.target, (Ib) this.argument);
                return;
            case 5:
                // Type 5 delivers a scan result: a non-empty list goes to the fragment's decode
                // handler, and an empty list shows the scan-failed toast.
                ScanResultPresenter presenter = (ScanResultPresenter) this.target;
                ArrayList decodeResult = (ArrayList) this.argument;
                CaptureFragment fragment = presenter.fragment;
                if (!decodeResult.isEmpty()) {
                    fragment.handleDecodeResult(decodeResult, true);
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.scan_failed_tip), Toast.LENGTH_SHORT).show();
                }
                Logger2 logger = CaptureFragment.LOG;
                // Capture resumes only when the progress dialog is found under its tag. The dialog
                // is then dismissed allowing state loss, so this works even after the fragment's
                // state is saved.
                Fragment fragment2 = fragment.getChildFragmentManager().findFragmentByTag("ProgressDialogFragment");
                if (fragment2 instanceof ProgressDialogFragment) {
                    CaptureHandler scanCaptureHandler = fragment.captureHandler;
                    if (scanCaptureHandler != null) {
                        scanCaptureHandler.resume();
                    }
                    ((ProgressDialogFragment) fragment2).dismissAllowingStateLoss();
                    return;
                }
                return;
            // Every other code, including negatives, reports the NewsItem argument as a successful
            // response with false.
            default:
                ((NewsListFragmentPresenter.FragmentResponseCallback) this.target).onResponseSuccess((NewsItem) this.argument, false);
                return;
        }
    }
}
