package app.qrcode.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.lifecycle2.Logger2;
import app.titlebar.StrictWebViewClient;
import app.util2.DialogDismisser;
import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import java.net.URISyntaxException;

public final class BrowserWebViewClient extends StrictWebViewClient {

	public final SimpleWebBrowserActivity activity;

	public BrowserWebViewClient(SimpleWebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		SimpleWebBrowserActivity activity = this.activity;
		if (activity.flagEnabled) {
			// Cleared before the call, so the pending script runs for one page load only until the
			// flag is set again.
			activity.flagEnabled = false;
			Logger2 log = SimpleWebBrowserActivity.LOG;
			StringBuilder sb = new StringBuilder("onPageFinished mTranslateJs = ");
			sb.append(activity.pendingTitle);
			log.debug(sb.toString());
			activity.webView.evaluateJavascript(activity.pendingTitle, new TranslateJsResultCallback(url));
		}
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		SimpleWebBrowserActivity activity = this.activity;
		if (url != null) {
			if (url.startsWith("fb://")) {
				return true;
			}
			activity.updateNavigationButtons();
		}
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("blob:")) {
			Logger2 log = DialogDismisser.LOG;
			Intent intent = null;
			if (TextUtils.isEmpty(url)) {
				return true;
			}

			if (url.startsWith("intent://")) {
				try {
					// A malformed intent URI throws here, leaves intent null and the link is then
					// dropped below.
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Clearing component and selector and requiring BROWSABLE limits the launch to
					// activities that accept browser links.
					intent.setComponent(null);
					intent.setSelector(null);
				} catch (URISyntaxException ignored) {
				}
			} else {
				// For example a tel: link becomes a plain ACTION_VIEW intent for that URI.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			}

			if (intent == null || intent.resolveActivity(activity.getPackageManager()) == null) {
				return true;
			}

			String TAG = "OpenAppConfirmDialogFragment";
			Fragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
			if (fragment != null) {
				String tag = fragment.getTag();
				activity.dismissDialogByTag(tag);
			}
			activity.startActivity(intent);
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
