/*
 * Handles a tap on one row of the web-element options sheet. It holds the tab id, link, image URL,
 * link text, page URL and user agent captured when the row was built. It first dismisses the sheet
 * through the host activity, then dispatches on the row's option id. Ids 1 and 21 pass the link or
 * image URL to the presenter's showAlias, 2 and 3 copy the link or its text, 4 shares the link,
 * and 22 downloads the image.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.mvp.PresenterHolder;
import contract.MainPresenterContract;
import app.util.SystemUtils;

public final class WebElementOptionClickListener implements View.OnClickListener {
    public final WebElementOptionsDialog dialog;
    public final WebElementOptionsDialog.OptionItem option;
    public final String pageUrl;
    public final String userAgent;
    public final long tabId;
    public final String linkUrl;
    public final String imageUrl;
    public final String linkText;

    public WebElementOptionClickListener(
            WebElementOptionsDialog dialog,
            WebElementOptionsDialog.OptionItem option,
            long tabId,
            String linkUrl,
            String imageUrl,
            String linkText,
            String pageUrl,
            String userAgent) {
        this.dialog = dialog;
        this.option = option;
        this.tabId = tabId;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
        this.linkText = linkText;
        this.pageUrl = pageUrl;
        this.userAgent = userAgent;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = (MainActivity) dialog.getActivity();
        // A detached dialog has no activity, so the click does nothing.
        if (activity == null) {
            return;
        }
        // Dismissal happens before any action, so the sheet closes even when the id matches no
        // branch.
        dialog.dismissIfActive(activity);
        int id = option.id;
        PresenterHolder<MainPresenterContract> browserView = activity.presenterHolder;
        if (id == 1) {
            browserView.getPresenter().showAlias(tabId, linkUrl);
            return;
        }
        if (id == 2) {
            ((ClipboardManager) activity.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("url", linkUrl));
            return;
        }
        if (id == 3) {
            ((ClipboardManager) activity.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("text", linkText));
            return;
        }
        if (id == 4) {
            SystemUtils.shareText(activity, linkText, linkUrl);
            return;
        }
        if (id == 21) {
            browserView.getPresenter().showAlias(tabId, imageUrl);
            return;
        }
        if (id == 22) {
            activity.downloadWithStoragePermission(imageUrl, "image/*", null, pageUrl, userAgent);
        }
    }
}
