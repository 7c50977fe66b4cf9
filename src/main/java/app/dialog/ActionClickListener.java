/*
 * Handles a tap on one context-menu action row by closing the menu and then choosing the work from
 * the action's numeric id. Ids 1 and 21 pass the tab id and the link or image URL to the
 * presenter's showAlias. Ids 2 and 3 copy the link or the text to the clipboard, 4 shares the text
 * with the link, and 22 starts an image download through the activity. Each listener keeps the
 * full set of menu values captured when its row was built, so one class serves every row.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import contract.MainPresenterContract;
import app.file2.AppUtils;
import app.lifecycle2.Logger2;
import app.mvp.PresenterHolder;
import com.sollevik.feature.browser.ui.activity.MainActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final ContextMenuDialog owner;
    public final ContextMenuDialog.ActionItem action;
    public final long tabId;
    public final String referrerUrl;
    public final String imageUrl;
    public final String url;
    public final String text;
    public final String userAgent;

    public ActionClickListener(ContextMenuDialog contextMenuDialog, ContextMenuDialog.ActionItem actionItem, long j, String str, String str2, String str3, String str4, String str5) {
        this.owner = contextMenuDialog;
        this.action = actionItem;
        this.tabId = j;
        this.url = str;
        this.imageUrl = str2;
        this.text = str3;
        this.referrerUrl = str4;
        this.userAgent = str5;
    }

    @Override
    public final void onClick(View view) {
        // When the dialog is no longer attached to an activity, getActivity returns null and the
        // tap does nothing, not even a dismiss.
        MainActivity mainActivity = (MainActivity) this.owner.getActivity();
        if (mainActivity != null) {
            // The menu is dismissed before any action runs, so every id, including an unknown one,
            // closes it.
            this.owner.dismissSafely(mainActivity);
            int i = this.action.id;
            long j = this.tabId;
            String str = this.url;
            PresenterHolder<MainPresenterContract> lazyHolder = mainActivity.presenterHolder;
            if (i == 1) {
                lazyHolder.getPresenter().showAlias(j, str);
                return;
            }
            if (i == 2) {
                Logger2 logger2 = AppUtils.LOG;
                ((ClipboardManager) mainActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("url", str));
                return;
            }
            String str2 = this.text;
            if (i == 3) {
                Logger2 logger22 = AppUtils.LOG;
                ((ClipboardManager) mainActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", str2));
                return;
            }
            if (i == 4) {
                AppUtils.shareText(mainActivity, str2, str);
                return;
            }
            String str3 = this.imageUrl;
            if (i == 21) {
                lazyHolder.getPresenter().showAlias(j, str3);
            } else if (i == 22) {
                mainActivity.downloadWithStoragePermission(str3, "image/*", null, this.referrerUrl, this.userAgent);
            }
        }
    }
}
