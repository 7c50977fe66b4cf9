/*
 * Web view client for SimpleWebBrowserActivity. After a page finishes, it may run the activity's
 * lastUrl string as script once. While loading, it refreshes the navigation buttons and hands
 * links outside http, https and blob to other apps instead of loading them.
 */
package app.qrcode.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.titlebar.StrictWebViewClient;
import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import java.net.URISyntaxException;

public final class SimpleWebViewClient extends StrictWebViewClient {

    public final SimpleWebBrowserActivity activity;

    public SimpleWebViewClient(SimpleWebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        final SimpleWebBrowserActivity a = activity;
        if (a.adsEnabled) {
            // The flag is cleared before evaluating, so only the first finished page after it was
            // set runs the script. TranslateResultCallback receives the page url and logs it with
            // the result.
            a.adsEnabled = false;
            SimpleWebBrowserActivity.LOG.debug("onPageFinished mTranslateJs = " + a.lastUrl);
            a.webView.evaluateJavascript(a.lastUrl, new TranslateResultCallback(url));
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        final SimpleWebBrowserActivity a = activity;
        if (url != null) {
            if (url.startsWith("fb://")) {
                return true;
            }
            a.updateNavigationButtons();
        }
        // A null url skips this block and falls through to the default handling. Example: a tel:
        // link becomes an ACTION_VIEW intent carrying that Uri.
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("blob:")) {
            boolean empty = TextUtils.isEmpty(url);
            Intent intent = null;
            if (!empty) {
                if (url.startsWith("intent://")) {
                    try {
                        intent = Intent.parseUri(url, 1);
                        // With the browsable category added and component and selector cleared,
                        // the parsed intent is matched by category and data rather than by a class
                        // named in the url.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                    } catch (URISyntaxException e) {
                        // Malformed intent URI: no intent to resolve
                    }
                } else {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                }
            }
            // Only when some activity resolves the intent is an open OpenAppConfirmDialogFragment
            // dismissed by its tag and the intent started.
            if (intent != null && intent.resolveActivity(a.getPackageManager()) != null) {
                Fragment f = a.getSupportFragmentManager().findFragmentByTag("OpenAppConfirmDialogFragment");
                if (f != null) {
                    a.dismissDialogByTag(f.getTag());
                }
                a.startActivity(intent);
            }
            // True is returned even when nothing resolves, so such a url is never loaded in the
            // web view.
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
