package actions;

import android.view.View;

import app.browser.ui2.SearchEnginePopup;
import app.prefs.BrowserPrefs;
import app.util.DensityUtils;

import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;

import io.bidmachine.CallbackHolder;

/**
 * Holder of the program's own code, built as {@code new SearchEngineClickListener(target, n)}: a
 * click listener that switches on n.
 * Case 4: the search engine icon of IncognitoEditUrlActivity opens the engine list, 8 dp left of
 * and above the icon. The popup is built once, with the saved engine ("Google" when none), and
 * kept; the engine picked there is saved and shown (CallbackHolder).
 */
public final class SearchEngineClickListener implements View.OnClickListener {
    public final Object a;
    public final int b;

    public SearchEngineClickListener(Object target, int n) {
        this.a = target;
        this.b = n;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 4: {
                IncognitoEditUrlActivity activity = (IncognitoEditUrlActivity) this.a;
                if (activity.searchHelper == null) {
                    String engine = BrowserPrefs.prefs.getString(activity, "search_engine", "Google");
                    SearchEnginePopup popup = new SearchEnginePopup(activity, engine);
                    popup.listener = new CallbackHolder(activity);
                    activity.searchHelper = popup;
                }
                activity.searchHelper.showAsDropDown(activity.searchEngineIcon,
                        DensityUtils.dpToPx(-8.0F), DensityUtils.dpToPx(-8.0F));
                return;
            }
            default:
                return;
        }
    }
}
