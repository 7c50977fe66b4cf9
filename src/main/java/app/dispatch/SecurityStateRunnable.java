/*
 * Runs one of five callbacks chosen by kind, each on a target with one argument. Kind 0 delivers a
 * resolved SecurityQuestion to a VerifySecurityQuestionPresenter, as posted by VerifyQuestionTask.
 * Kind 2 passes result data to a ResultRequest.Callback. Kinds 1 and 3 hand their pair to static
 * helpers. Any other kind writes a download task's state to the VideoDownloadManager's store.
 */
package app.dispatch;

import com.ironsource.k7_2;
import com.ironsource.pa_2;
import com.belnorex.presenters.VerifySecurityQuestionPresenter;

import views.contract.ScanView;

import video.download.VideoDownloadManager;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.audio.AudioSink;

import result.ResultData;
import result.ResultRequest;

import app.security.model.SecurityQuestion;

import task.VideoTaskItem;

public final class SecurityStateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SecurityStateRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                VerifySecurityQuestionPresenter presenter = (VerifySecurityQuestionPresenter) this.target;
                SecurityQuestion question = (SecurityQuestion) this.argument;
                ScanView v = presenter.view;
                // The question is saved on the presenter only when a view is attached, so with no
                // view the result is dropped entirely.
                if (v != null) {
                    presenter.savedQuestion = question;
                    v.showScanItem(question);
                    return;
                }
                return;
            }
            case 1: {
                pa_2.h((pa_2) this.target, (k7_2) this.argument);
                return;
            }
            case 2: {
                ResultRequest.Callback callback = (ResultRequest.Callback) this.target;
                ResultData data = (ResultData) this.argument;
                // Forwards the data unchanged to the callback's success method.
                callback.onSuccess(data);
                return;
            }
            case 3: {
                AudioRendererEventListener.EventDispatcher.l(
                        (AudioRendererEventListener.EventDispatcher) this.target,
                        (AudioSink.AudioTrackConfig) this.argument);
                return;
            }
            default: {
                VideoDownloadManager manager = (VideoDownloadManager) this.target;
                VideoTaskItem info = (VideoTaskItem) this.argument;
                // Same store update as the default branch of VerifyQuestionTask.
                manager.store.updateVideoDownloadInfo(info);
                return;
            }
        }
    }
}
