/*
 * Handles a click according to kind. Kind 0 starts image picking in a FeedbackActivity, and any
 * other value ends selection in a DownloadingListFragment. target must be of the class its kind
 * casts to, or onClick throws ClassCastException.
 */
package app.ui.callbacks2;

import android.view.View;

import app.download.ui.DownloadingListFragment;
import app.view.SelectionController;

import app.ads.adapter.SelectableAdapter;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.lang.reflect.Array;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                feedbackActivity.pickImages();
                // Image picking is requested first, then the keyboard is hidden.
                feedbackActivity.hideKeyboardAndSetInsets();
                return;
            default:
                DownloadingListFragment downloadingListFragment = (DownloadingListFragment) target;
                SelectionController listItemSelectionManager = downloadingListFragment.presenterDelegate.getPresenter();
                SelectableAdapter downloadListAdapter = downloadingListFragment.adapter;
                // A zero-length Long array gives toArray the element type, so the result can be
                // cast to Long[].
                Object[] obj = (Object[]) Array.newInstance(Long.class, 0);
                Long[] selectedIds = (Long[]) downloadListAdapter.selectedItems.toArray(obj);
                // The ids are unboxed one by one because clearSelected takes a long[].
                long[] jArr = new long[selectedIds.length];
                for (int i = 0; i < selectedIds.length; i++) {
                    jArr[i] = selectedIds[i];
                }
                listItemSelectionManager.clearSelected(jArr);
                // Edit mode is left only after the selected ids have been handed to the presenter.
                downloadingListFragment.setEditMode(false);
                return;
        }
    }
}
