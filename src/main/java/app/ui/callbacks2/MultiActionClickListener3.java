/*
 * Dispatches clicks by kind to one of five targets. Kind 0 submits a FeedbackActivity's form, 1
 * asks a DownloadingListFragment to confirm deleting tasks, 2 closes a ScanResultActivity, 3
 * schedules delayed work for a VideoBottomBarView, and any other kind clears a VTSearchActivity's
 * search history. target must match the class its kind casts to, or onClick throws
 * ClassCastException.
 */
package app.ui.callbacks2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.analytics.EventTracker;
import app.download.ui.DeleteConfirmDialog;
import app.download.ui.DownloadingListFragment;
import app.download.ui.MultiCallbackAdapter;
import submit.FeedbackSubmitParams;
import contract.IFeedbackPresenter;
import app.vault.files.VaultPreferences;

import com.adjust.sdk.c1_2;
import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.belnorex.activities.VTSearchActivity;

import java.util.ArrayList;

public final class MultiActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                IFeedbackPresenter presenter = feedbackActivity.presenterDelegate.getPresenter();
                // The form is read field by field into a FeedbackSubmitParams, which goes to the
                // feedback presenter.
                String page = feedbackActivity.title;
                // Content and contact are trimmed, so input made only of whitespace becomes an
                // empty string.
                String content = feedbackActivity.contentEditText.getText().toString().trim();
                String contact = feedbackActivity.contactEditText.getText().toString().trim();
                boolean uploadLogs = feedbackActivity.uploadLogsCheckBox.isChecked();
                // The float rating is truncated, so 3.5 stars becomes 3.
                int rating = (int) feedbackActivity.ratingBar.getRating();
                ArrayList attachmentPaths = feedbackActivity.selectedImages;
                FeedbackParam feedbackParam = feedbackActivity.feedbackParam;
                // Without a FeedbackParam, the source, tag and extras are all sent as null.
                String str = feedbackParam == null ? null : feedbackParam.packname;
                String scoreColor = feedbackParam == null ? null : feedbackParam.extra;
                Bundle bundle = feedbackParam != null ? feedbackParam.extraBundle : null;
                // A null title yields an empty String array, not an array holding null.
                FeedbackSubmitParams feedbackSubmitParams = new FeedbackSubmitParams(page == null ? new String[0] : new String[]{page});
                feedbackSubmitParams.description = content;
                // This attaches the activity's selectedImages list itself, the same list
                // FeedbackImageClickListener removes Uris from.
                feedbackSubmitParams.attachments = attachmentPaths;
                feedbackSubmitParams.contact = contact;
                feedbackSubmitParams.includeLog = uploadLogs;
                feedbackSubmitParams.source = str;
                feedbackSubmitParams.rate = rating;
                feedbackSubmitParams.tag = scoreColor;
                feedbackSubmitParams.extras = bundle;
                presenter.sendFeedback(feedbackSubmitParams);
                // The keyboard is hidden after the request is handed to the presenter.
                feedbackActivity.hideKeyboardAndSetInsets();
                return;
            case 1:
                DownloadingListFragment downloadingListFragment = (DownloadingListFragment) this.target;
                DeleteConfirmDialog dialog = DeleteConfirmDialog.newInstance(downloadingListFragment.requireContext());
                // The listener is registered on the child fragment manager under
                // "request_key_delete_download_task", with the fragment as lifecycle owner.
                // Results are therefore delivered only while the fragment is at least started, and
                // registering again replaces the earlier listener for that key.
                downloadingListFragment.getChildFragmentManager().setFragmentResultListener("request_key_delete_download_task", downloadingListFragment, new MultiCallbackAdapter(downloadingListFragment, 0));
                // The dialog is shown under the tag "DeleteDownloadingTaskDialogFragment".
                downloadingListFragment.showDialogFragment(dialog, "DeleteDownloadingTaskDialogFragment");
                return;
            case 2:
                ScanResultActivity scanResultActivity = (ScanResultActivity) this.target;
                // The back click is tracked before the activity finishes.
                EventTracker.getInstance().trackEvent("CLK_Back", null);
                scanResultActivity.finish();
                return;
            case 3:
                VideoBottomBarView videoBottomBarView = (VideoBottomBarView) this.target;
                // new Handler() binds to the calling thread's Looper, which is the UI thread
                // running onClick. The posted c1_2 runs there after 200 ms.
                new Handler().postDelayed(new c1_2(videoBottomBarView, 3), 200L);
                return;
            default:
                VTSearchActivity vTSearchActivity = (VTSearchActivity) this.target;
                // The history container is hidden first, then an empty string is stored for
                // "vault_search_history" through VaultPreferences.
                vTSearchActivity.historyContainer.setVisibility(View.GONE);
                VaultPreferences.prefs.setString(vTSearchActivity, "vault_search_history", "");
                return;
        }
    }
}
