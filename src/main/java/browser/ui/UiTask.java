/*
 * Runnable that performs one of two UI actions chosen by type, with target cast to the matching
 * class. Type 0 detaches an InsetsTracker's overlay view; any other type checks the clipboard for
 * a web URL and shows it on the edit-URL screen.
 */
package browser.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserEditUrlPresenter;

import app.lifecycle2.Logger2;
import app.view.UrlEditView;

public final class UiTask implements Runnable {
    public final int type;
    public final Object target;

    /**
     * obj must match type: an InsetsTracker for 0, and otherwise a UrlEditView that is also a
     * WebBrowserEditUrlActivity, or the casts in run throw ClassCastException.
     */
    public UiTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger2 logger2;
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Detach the tracker's overlay view from its parent
                InsetsTracker tracker = (InsetsTracker) obj;
                View view = tracker.overlayView;
                ViewParent parent = view.getParent();
                // A view with no parent, or with a parent that is not a ViewGroup, is left alone,
                // so a second run does nothing.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            default:
                // Offer a URL found on the clipboard
                UrlEditView urlEditView = (UrlEditView) obj;
                logger2 = WebBrowserEditUrlPresenter.log;
                ClipboardManager clipboardManager = (ClipboardManager) urlEditView.getContext().getSystemService("clipboard");
                if (clipboardManager != null) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        CharSequence text = primaryClip.getItemAt(0).getText();
                        // Only the first clip item is checked; it is lowercased for the WEB_URL
                        // match but shown with its original case, and an item with no text gives
                        // null and is skipped.
                        if (text != null && Patterns.WEB_URL.matcher(text.toString().toLowerCase()).matches()) {
                            String editText = text.toString();
                            ((WebBrowserEditUrlActivity) urlEditView).showSubtitle(editText);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
