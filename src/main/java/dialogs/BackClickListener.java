package dialogs;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

/**
 * Back button of the simple web browser (kind 1): goes back one page in the WebView history.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SimpleWebBrowserActivity activity = (SimpleWebBrowserActivity) target;
        // At the start of the history the click does nothing.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
