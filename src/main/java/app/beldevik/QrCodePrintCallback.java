/*
 * Receives the bitmap produced by the code generation task and embeds it as a base64 PNG in an
 * HTML page, along with a title and the HTML-escaped content text. It loads that page into an
 * off-screen WebView, and once loading finishes it passes the WebView's print adapter to the
 * system PrintManager. The context is held weakly, so if it has been collected nothing is printed
 * or logged. The WebView is kept in a field from load until printing starts.
 */
package app.beldevik;

import android.content.Context;
import android.graphics.Bitmap;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.zxing.BarcodeFormat;
import app.qrcode.tasks.GenerateQrCodeTask;
import app.util2.AppUtils;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

public final class QrCodePrintCallback extends GenerateQrCodeTask.BitmapListenerBase {
    public final WeakReference contextRef;
    public final BarcodeFormat format;
    public final String content;
    private WebView printWebView;

    public QrCodePrintCallback(WeakReference reference, BarcodeFormat format, String content) {
        this.contextRef = reference;
        this.format = format;
        this.content = content;
    }

    @Override
    public final void onResult(Bitmap bitmap, boolean success) {
        // A failed or null bitmap is only logged, with no throwable attached.
        if (success && bitmap != null) {
            final Context context = (Context) this.contextRef.get();
            if (context != null) {
                // Get the title for the code type
                final String title = AppUtils.barcodeFormatName(this.format);
                // Placeholders are replaced in order: title, then image data, then content. Only
                // the content is HTML-escaped. A null format name falls back to "QR Scanner".
                String html = "<html>\n    <head>\n    </head>\n    <body>\n    \t<div style=\"text-align: center; margin-top: 200px;\">\n    \t\t<h1>${title}</h1>\n            <div style=\"height: 250px;\">\n                <img style=\"width: 250px; position: relative;top: 50%;transform: translateY(-50%);\" src=\"data:image/png;base64, ${bitmap-data}\" />\n    \t    </div>\n    \t    <h5 style=\"margin-left: 50px; margin-right: 50px;\">${content}</h5>\n    \t</div>\n    </body>\n</html>"
                        .replace("${title}", title != null ? title : "QR Scanner");

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // Base64 encoded data
                String bitmapData = Base64.encodeToString(outputStream.toByteArray(), 0);
                html = html.replace("${bitmap-data}", bitmapData).replace("${content}", TextUtils.htmlEncode(this.content));

                // Off-screen WebView
                WebView webView = new WebView(context.getApplicationContext());
                // The field keeps a reference to the WebView while the page loads asynchronously.
                this.printWebView = webView;
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The adapter is created only after the page has loaded, so the printed
                        // document contains the rendered page.
                        PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter();
                        StringBuilder jobNameBuilder = new StringBuilder();
                        jobNameBuilder.append("QRScanner - ");
                        // The current time in milliseconds makes job names differ between prints.
                        jobNameBuilder.append(System.currentTimeMillis());
                        String jobName = jobNameBuilder.toString();

                        // Get PrintManager object
                        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);

                        // Default print attributes leave page size and other options to the system
                        // print dialog.
                        printManager.print(jobName, printAdapter, (new PrintAttributes.Builder()).build());
                        // The reference is dropped once the job has been handed to the
                        // PrintManager.
                        QrCodePrintCallback.this.printWebView = null;
                    }
                });
                // A null base URL works because the page is fully inline, with the image as a data
                // URI.
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        } else {
            QrCodePrinter.LOGGER.error("Fail to generate code bitmap", (Throwable) null);
        }
    }
}
