/*
 * Click listener with two behaviours chosen by kind. For a RenameFileDialog it reports a negative
 * result. For a WebBrowserEditUrlActivity it shows a search engine drop-down under the engine
 * icon.
 */
package app.vault.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.browser.ui2.SearchEnginePopup;
import app.prefs.BrowserPrefs;
import app.util.DensityUtils;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

import searchengine.SearchEngineSelectedListener;

public final class RenameDialogClickListener implements View.OnClickListener {
    // 0 = RenameFileDialog, any other kind = WebBrowserEditUrlActivity
    public final int kind;
    public final Object target;

    public RenameDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final Fragment dialog = (RenameFileDialog) target;
                dialog.getClass();
                final Bundle bundle = new Bundle();
                // The parent's listener on "request_key" tells this outcome apart from others by
                // "request_code". This listener does not dismiss the dialog.
                bundle.putString("request_code", "result_negative");
                dialog.getParentFragmentManager().setFragmentResult("request_key", bundle);
                break;
            }
            default: {
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) target;
                int type = WebBrowserEditUrlActivity.defaultValue;
                // The engine name falls back to a fixed default when none is saved. The popup is
                // created once, kept in historyCursor and reused, so the name read here only
                // reaches the popup on the first click.
                String searchEngine = BrowserPrefs.prefs.getString(activity, "search_engine", "Google");
                if (activity.historyCursor == null) {
                    SearchEnginePopup popup = new SearchEnginePopup(activity, searchEngine);
                    activity.historyCursor = popup;
                    popup.listener = new SearchEngineSelectedListener(activity);
                }
                // Both offsets are -8 dp converted to pixels, which moves the drop-down left and
                // up from the icon's bottom-left corner.
                activity.historyCursor.showAsDropDown(activity.searchEngineIcon,
                                                      DensityUtils.dpToPx(-8.0F),
                                                      DensityUtils.dpToPx(-8.0F));
                break;
            }
        }
    }
}
