package dialogs;

import android.view.View;

import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

/**
 * Back button of VerifyEmailActivity (kind 0): closes it; of the simple web browser (kind 1):
 * goes back one page in the WebView history.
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
        if (kind == 0) {
            // VerifyEmailActivity's back button closes the screen.
            ((android.app.Activity) target).finish();
            return;
        }
        SimpleWebBrowserActivity activity = (SimpleWebBrowserActivity) target;
        // At the start of the history the click does nothing.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
