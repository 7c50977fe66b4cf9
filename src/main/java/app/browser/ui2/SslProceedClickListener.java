/*
 * Dialog button handler that tells the pending SSL error handler to proceed, letting the web view
 * load the page despite the certificate error.
 */
package app.browser.ui2;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler sslErrorHandler;

    public SslProceedClickListener(SslErrorHandler sslErrorHandler) {
        this.sslErrorHandler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.sslErrorHandler.proceed();
    }
}
