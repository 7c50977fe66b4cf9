/*
 * Handles the result of a website-picking activity for a browser tab: an OK result opens the URL
 * it returns, while any other result may step the tab back from the guide page.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.prefs.BrowserPrefs;
import app.result.ActivityResultListener;

public final class WebsiteResultListener implements ActivityResultListener {

    public final WebBrowserTabFragment fragment;

    public WebsiteResultListener(WebBrowserTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;

        // The tab fragment is fixed at construction; each result is applied to it.
        WebBrowserTabFragment f = this.fragment;

        int resultCode = activityResult.getResultCode();
        // Only an OK result that carries data navigates to its
        // open_website_url extra.
        if (resultCode == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            // An OK result without data is ignored.
            if (data != null) {
                String url = data.getStringExtra("open_website_url");
                f.navigateToUrl(url);
            }
        } else if (f.isGuidePage()) {
            Context context = f.requireContext();
            if (BrowserPrefs.prefs.getBoolean(context, "has_downloaded_guide_video", false)
                    && f.getActivity() instanceof MainActivity) {
                f.goBackIfPossible();
            }
        }
    }
}
