/*
 * Binds a target object and a long id to three unrelated callback interfaces, and the interface
 * that calls in decides what target must be: an AnalyticsListener.EventTime for invoke, a v.g_2
 * for attachCompleter, a DownloadTaskPhotoViewActivity for onFragmentResult. A wrong pairing fails
 * at the cast.
 */
package app.ui.listener3;

import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.download.view.TaskActionView;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class DeleteConfirmListener implements androidx.fragment.app.FragmentResultListener, ListenerSet.Event, CallbackToFutureAdapter.Resolver {
    public final long taskId;
    public final Object target;

    public DeleteConfirmListener(Object target, long taskId) {
        this.target = target;
        this.taskId = taskId;
    }

    @Override
    public void invoke(Object listener) {
        long value = this.taskId;
        DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) this.target, value, (AnalyticsListener) listener);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        v.g_2 controller = (v.g_2) this.target;
        long sessionUpdateId = this.taskId;
        controller.d(new v.e_2(sessionUpdateId, completer));
        // CallbackToFutureAdapter uses the returned string only as a debug label for the future;
        // the completer itself is passed on together with the id.
        return "waitForSessionUpdateId:" + sessionUpdateId;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        long id = this.taskId;
        DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity = (DownloadTaskPhotoViewActivity) this.target;
        // The request key is not checked; only a bundle whose delete-confirmed flag is true
        // (absent counts as false) cancels the task with this id through the presenter.
        if (bundle.getBoolean("bundle_key_delete_confirmed", false)) {
            ((TaskActionView) downloadTaskPhotoViewActivity.presenterDelegate.getPresenter()).onCancel(id);
        }
    }
}
