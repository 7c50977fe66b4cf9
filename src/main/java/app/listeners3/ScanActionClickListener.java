/*
 * Handles four unrelated clicks, chosen by kind. Kind 0 closes ScanJunkActivity's usage-access
 * dialog and finishes the activity. Kind 1 passes the update fragment's context to
 * UpdateByGpController.handleUpdateDownloaded. Kind 2 empties the search input and reports the
 * clearing. Other kinds mark an AdLoadFailDialog for retry, dismiss it and retry.
 */
package app.listeners3;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;

import qq.SearchInputView;

import app.appupdate.UpdateByGpController;

import app.browser.videolist.AdLoadFailDialog;

public final class ScanActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScanActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ScanJunkActivity.UsageAccessDialog usageAccessDialog = (ScanJunkActivity.UsageAccessDialog) target;
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) usageAccessDialog.getActivity();
                if (scanJunkActivity != null) {
                    // The dialog is dismissed before the activity finishes, while the host is
                    // still valid for dismissSafely.
                    usageAccessDialog.dismissSafely(scanJunkActivity);
                    scanJunkActivity.finish();
                    break;
                }
                break;
            case 1:
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                UpdateByGpController.getInstance().handleUpdateDownloaded(((FlexibleUpdateByGpDialogActivity.UpdateByGpDialogFragment) target).requireContext(), true);
                break;
            case 2:
                SearchInputView search = (SearchInputView) target;
                EditText editText = search.inputEditText;
                // Without an EditText nothing is cleared, and onInputCleared is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    search.onInputCleared();
                    break;
                }
                break;
            default:
                AdLoadFailDialog adLoadFailDialog = (AdLoadFailDialog) target;
                // The flag is set before the attachment check. It therefore stays true even when a
                // detached dialog skips the dismissal and onRetry.
                adLoadFailDialog.shouldRetry = true;
                if (adLoadFailDialog.getActivity() != null) {
                    adLoadFailDialog.dismissSafely(adLoadFailDialog.getActivity());
                    adLoadFailDialog.onRetry();
                    break;
                }
                break;
        }
    }
}
