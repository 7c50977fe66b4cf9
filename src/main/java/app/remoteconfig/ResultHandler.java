/*
 * Serves as both a key matcher and an activity-result callback, with one target object whose type
 * depends on which role is used. As a matcher it delegates to a ConfigEvaluator's keyMatcher. As a
 * callback it opens a returned URL in a WebBrowserTabFragment.
 */
package app.remoteconfig;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import android.view.View;
import androidx.activity.result.ActivityResult;

import app.download.ui.WebBrowserTabFragment;

public final class ResultHandler implements ConfigResolver.KeyMatcher, androidx.activity.result.ActivityResultCallback {
    public final Object target;

    public ResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public boolean matches(String key) {
        // target must be a ConfigEvaluator here, or the cast throws ClassCastException.
        return ((ConfigEvaluator) this.target).keyMatcher.matches(key);
    }

    @Override
    public void onActivityResult(Object o) {
        // target must be a WebBrowserTabFragment here, or the cast throws.
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) this.target;
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String url = data.getStringExtra("url");
                // Acts only on RESULT_OK with a non-empty "url" extra. A whitespace-only URL
                // passes this check and is trimmed to "" before navigation.
                if (!TextUtils.isEmpty(url)) {
                    // Hides the home view and shows the web view and progress bar before loading,
                    // so the page appears in place of the home screen.
                    fragment.homeView.setVisibility(View.GONE);
                    fragment.webView.setVisibility(View.VISIBLE);
                    fragment.locationBar.progressBar.setVisibility(View.VISIBLE);
                    fragment.navigateToUrl(url.trim());
                }
            }
        }
    }
}
