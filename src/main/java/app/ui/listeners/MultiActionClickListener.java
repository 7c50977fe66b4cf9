/*
 * Click handler keyed by actionType, with target cast to the type each branch expects; any value
 * outside 0 to 4 falls to the bookmark editor branch. It pairs with ToolbarClickListener: branch 0
 * here selects all where that class deselects all, and branch 2 sends the positive answer where
 * that class sends the negative one.
 */
package app.ui.listeners;

import android.view.View;

import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

import app.download.ui.WebBrowserTabFragment;
import app.download.ui.WebBrowserTabFragment.HomeFragmentCallback;

import app.dialog2.ExitConfirmDialog;
import app.dragselect.HomeListener;
import ky.TipsDialog;

import net.pubnative.lite.sdk.models.NativeAd;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public MultiActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                // Select all
                TitleBarController controller = (TitleBarController) target;
                TitleBarController.TitleBarListener listener = controller.listener;
                if (listener != null) {
                    listener.onSelectAll();
                }
                return;
            case 1:
                ExitConfirmDialog dialog = (ExitConfirmDialog) target;
                // The two checkbox states are passed in this order: clear history first, then
                // clear all tabs.
                dialog.onExitChoice(dialog.clearHistoryCheck.isChecked(), dialog.clearAllTabsCheck.isChecked());
                return;
            case 2:
                TipsDialog privacyDialog = (TipsDialog) target;
                // The dialog is dismissed before its positive handler runs.
                privacyDialog.dismiss();
                privacyDialog.onPositiveClick();
                return;
            case 3:
                NativeAd adModel = (NativeAd) target;
                adModel.onNativeClick(v);
                return;
            case 4:
                WebBrowserHomeView homeView = (WebBrowserHomeView) target;
                HomeListener callback = homeView.callback;
                if (callback != null) {
                    HomeFragmentCallback homeCallback = (HomeFragmentCallback) callback;
                    // The popup menu is anchored to the clicked view and appears only when the
                    // home view has a callback.
                    WebBrowserTabFragment.showPopupMenu(homeCallback.fragment, v);
                }
                return;
            default:
                // This branch finishes the activity, whereas the default branch of
                // ToolbarClickListener saves the bookmark.
                BookmarkEditActivity activity = (BookmarkEditActivity) target;
                activity.finish();
        }
    }
}
