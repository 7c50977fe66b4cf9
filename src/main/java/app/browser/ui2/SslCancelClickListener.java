/*
 * Dialog button handler that cancels the pending SSL error, so the web view stops loading the page
 * with the certificate problem.
 */
package app.browser.ui2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler sslErrorHandler;

    public SslCancelClickListener(SslErrorHandler sslErrorHandler) {
        this.sslErrorHandler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.sslErrorHandler.cancel();
    }
}
