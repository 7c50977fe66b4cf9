/*
 * Click handler keyed by actionType, with target cast to the type each branch expects; any value
 * outside 0 to 2 falls through to saving a bookmark. Branches 0 and 1 are the negative
 * counterparts of the select-all and positive-dialog branches in MultiActionClickListener.
 * TitleBarController installs branch 0 on its toggle once everything is selected.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

import app.download.ui.WebBrowserTabFragment;
import app.download.ui.WebBrowserTabFragment.HomeFragmentCallback;

import app.dragselect.HomeListener;
import ky.TipsDialog;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ToolbarClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                // Deselect all
                TitleBarController controller = (TitleBarController) target;
                TitleBarController.TitleBarListener listener = controller.listener;
                if (listener != null) {
                    listener.onDeselectAll();
                }
                return;
            case 1:
                TipsDialog privacyDialog = (TipsDialog) target;
                privacyDialog.dismiss();
                // The dialog is dismissed first, and then its negative handler runs.
                privacyDialog.onNegativeClick();
                return;
            case 2:
                // Opens the file manager
                WebBrowserHomeView homeView = (WebBrowserHomeView) target;
                HomeListener callback = homeView.callback;
                if (callback != null) {
                    WebBrowserTabFragment fragment = ((HomeFragmentCallback) callback).fragment;
                    FragmentActivity hostActivity = fragment.getActivity();
                    // The file manager opens only while the fragment is attached, and it is
                    // started through the fragment's fileManagerLauncher.
                    if (hostActivity != null) {
                        Intent intent = new Intent(fragment.getActivity(), FileManagerActivity.class);
                        fragment.fileManagerLauncher.launch(intent);
                    }
                }
                return;
            default:
                // Saves the edited bookmark
                BookmarkEditActivity activity = (BookmarkEditActivity) target;
                // Name and URL are read from the two edit fields and passed, together with the
                // bookmark and parent ids, to the presenter's saveBookmark.
                String name = activity.nameEdit.getText().toString();
                String url = activity.urlEdit.getText().toString();
                activity.presenterDelegate.getPresenter().saveBookmark(activity.bookmarkId, activity.parentId, name, url);
        }
    }
}
