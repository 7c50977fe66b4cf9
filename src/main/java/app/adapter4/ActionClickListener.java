/*
 * Dispatches one click to one of three behaviours chosen by the action code: filling the search
 * box from a suggestion row, passing a tag tap from a file-item fragment on to its parent or
 * activity, or opening a report-failure confirmation from a tips dialog. Both target and value are
 * read differently for each action, so whoever builds the listener must pair each action with the
 * matching target type.
 */
package app.adapter4;

import app.callback2.TaggedCallback;
import app.dialog2.MessageDialogBase;
import app.download.ui2.PlayVideoTipsDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belnorex.activities.VTSearchActivity;
import com.belnorex.fragments.FileItemFragment;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final String value;

    public ActionClickListener(int action, Object target, String value) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override 
    public final void onClick(View view) {
        // Action 0 expects a StringListAdapter target and 1 a FileItemFragment. Every other value
        // expects a PlayVideoTipsDialogFragment. A target of the wrong type fails here with
        // ClassCastException.
        switch(action) {
            case 0:
                StringListAdapter.OnItemClickListener listener = ((StringListAdapter)this.target).listener;
                if(null != listener) {
                    // The cast only succeeds when the adapter's listener is a TaggedCallback whose
                    // target is the search activity.
                    VTSearchActivity vTSearchActivity = (VTSearchActivity) ((TaggedCallback) listener).target;
                    String word = this.value;
                    vTSearchActivity.searchEdit.setText(word);
                    // This puts the caret after the last character: for the word "cats" the
                    // selection goes to index 4.
                    vTSearchActivity.searchEdit.setSelection(word.length());
                    vTSearchActivity.hideKeyboard();
                    VTSearchActivity.saveSearchHistory(vTSearchActivity, word);
                }
                return;
            case 1:
                FileItemFragment fileItemFragment = (FileItemFragment)this.target;
                // A parent fragment that implements FileActionListener takes precedence over the
                // activity. If neither matches, the tag is dropped, but the fragment is still
                // dismissed below.
                if(fileItemFragment.getParentFragment() instanceof FileItemFragment.FileActionListener) {
                    ((FileItemFragment.FileActionListener) fileItemFragment.getParentFragment()).onTagClicked(this.value);
                } else if(fileItemFragment.getActivity() instanceof VTSearchActivity) {
                    ((VTSearchActivity)fileItemFragment.getActivity()).onTagClicked(this.value);
                }
                fileItemFragment.dismiss();
                return;
            default:
                PlayVideoTipsDialogFragment dialog = (PlayVideoTipsDialogFragment)this.target;
                Context context = dialog.requireContext();
                PlayVideoTipsDialogFragment.ReportDetectionFailureDialog failureDialog = new PlayVideoTipsDialogFragment.ReportDetectionFailureDialog();
                Bundle bundle = MessageDialogBase.newArguments(context.getString(R.string.report_detection_failure_title), context.getString(R.string.report_detection_failure_message), context.getString(R.string.add_favorite_cancel), context.getString(R.string.report_detection_failure_ok));
                // The clicked value travels to the confirmation dialog in its arguments under the
                // key "URL".
                bundle.putString("URL", this.value);
                failureDialog.setArguments(bundle);
                failureDialog.showDialog(dialog.getActivity(), "FeedbackConfirmDialogFragment");
                // The current dialog is dismissed only after the new one has been shown with its
                // activity.
                dialog.dismiss();
        }
    }
}
