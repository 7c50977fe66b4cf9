/*
 * Single Runnable that picks one of fifteen unrelated actions by its integer type and casts the
 * stored callback object to the type that action expects. Whoever creates it must pair each type
 * with a matching callback type, because a mismatch fails with ClassCastException only when run
 * executes. Any type other than 0 through 13 falls to the default action. Most actions forward one
 * call to the callback. A few read state first, such as the vault file path, the presenter's view
 * or the observer set.
 */
package ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;

import com.belrovio.mireria.ui.activity.CleanJunkActivity;
import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.sollevik.feature.browser.ui.presenter.ResponseErrorCallback;
import com.welvelix.scanner.qrcode.main.ui.activity.TryNowSampleActivity;
import com.welvelix.thvideoplayer.common.UriData;
import com.belnorex.activities.VaultActivity;
import com.belnorex.activities.VaultVideoPlayerActivity;
import com.belnorex.presenters.VTImportFilesPresenter;

import app.ads.SwitchCallback;
import views.contract.VaultView;
import display.ModeHandler;
import app.download.tasks.DownloadManager2;
import lock.exception.ValidationException;
import speedcontract.NetworkSpeedTestView;
import speedtest.DownloadListener;
import camera.CameraController;
import state.StateObserver;
import app.download.notification.DownloadNotifications;
import worker.TaskRunner;

import java.io.File;
import java.util.LinkedHashSet;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object callback;

    public ActionRunnable(Object callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {

        switch (type) {
            // Reads open_file_path from the intent that launched the vault activity. When the
            // extra is absent nothing happens; otherwise the path becomes a file URI wrapped in
            // UriData, and the vault video player starts with event source vault_video.
            case 0: {
                String path = ((VaultActivity) callback).getIntent().getStringExtra("open_file_path");

                if (path != null) {
                    Intent intent = new Intent((VaultActivity) callback, VaultVideoPlayerActivity.class);
                    intent.putExtra("url_data", new UriData(Uri.fromFile(new File(path))));
                    intent.putExtra("event_source", "vault_video");
                    ((VaultActivity) callback).startActivity(intent);
                }
                return;
            }
            case 1:
                com.google.android.exoplayer2.source.rtsp.f_2.m((com.google.android.exoplayer2.source.rtsp.f_2) callback);
                return;
            case 2:
                // Cancels the notification with id 1004 through the download manager's context.
                DownloadNotifications.cancel(1004, ((DownloadManager2) callback).context);
                return;
            case 3:
                io.bidmachine.media3.ui.j_2.a((io.bidmachine.media3.ui.j_2) callback);
                return;
            case 4: {
                CleanJunkActivity.CleanAnimatorListener listener = (CleanJunkActivity.CleanAnimatorListener) callback;
                // Wraps the listener in a SwitchCallback with code 28 and hands it to the
                // enclosing activity's showResultAfterAd.
                SwitchCallback task = new SwitchCallback(listener, 28);
                listener.this$0.showResultAfterAd(task);
                return;
            }
            case 5: {
                // The presenter's view may be null, so the empty-vault state is shown only while a
                // view is attached.
                VaultView view = ((VTImportFilesPresenter) callback).view;
                if (view != null) {
                    view.showVaultEmpty();
                }
                return;
            }
            case 6:
                ((MRAIDView) callback).fireStateChangeEvent();
                return;
            case 7:
                ((TaskRunner.Job) callback).this$0.listener.onFinished();
                return;
            case 8: {
                // All of this runs only while the presenter still has a view: it clears the
                // tester's testing flag, resets the view's error state, marks the presenter not
                // running and cancels the watchdog timer if there is one. With no view, none of
                // this state changes.
                NetworkSpeedTestPresenter presenter = ((DownloadListener) callback).presenter;
                NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
                if (view != null) {
                    presenter.speedTester.testing = false;
                    view.onErrorReset();
                    presenter.running = false;
                    CountDownTimer timer = presenter.watchdogTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                return;
            }
            case 9:
                ((CameraController) callback).update();
                return;
            case 10:
                // The callback is cast unchecked to a LinkedHashSet, so observers are notified in
                // insertion order, each through its own owner.
                for (StateObserver observer : (LinkedHashSet<StateObserver>) callback) {
                    observer.getOwner().notifyObserver(observer);
                }
                return;
            case 11:
                ((StyledPlayerControlView) callback).p();
                return;
            case 12:
                ((ModeHandler) callback).setMode(2);
                return;
            case 13:
                ((ResponseErrorCallback) callback).onResponseError(new ValidationException("response body is null"));
                return;
            // Every type outside 0 to 13 lands here and starts the scan sample from the task's
            // activity.
            default:
                TryNowSampleActivity.startScanSample(((TryNowSampleActivity.SampleTask) callback).activity);
        }
    }
}
