/*
 * Starts printing a code: it launches an asynchronous bitmap generation for the given content and
 * format, and the attached QrCodePrintCallback prints the result. This class also owns the logger
 * the callback uses for failures, and it holds a lazily created shared instance.
 */
package app.beldevik;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import app.core.AppRuntime;
import app.lifecycle2.Logger2;
import app.qrcode.tasks.GenerateQrCodeTask;

import java.lang.ref.WeakReference;

public final class QrCodePrinter {
    public static final Logger2 LOGGER = Logger2.createLogger(QrCodePrinter.class);
    public static QrCodePrinter instance = null;

    // Singleton
    public static QrCodePrinter getInstance() {
        // The field is read into a local and re-read under the class lock. Callers that race on
        // first use therefore see a single created instance.
        QrCodePrinter var0 = instance;
        if (var0 == null) {
            synchronized (QrCodePrinter.class) {
                var0 = instance;
                if (var0 == null) {
                    QrCodePrinter created = new QrCodePrinter();
                    instance = created;
                    var0 = created;
                }
            }
        }

        return var0;
    }

    // Print the code for the given content
    public static void printQrCode(Context context, String content, BarcodeFormat format) {
        // A null context returns silently and starts no task.
        if (context == null) {
            return;
        }

        // A weak reference keeps the pending task from holding the context alive.
        WeakReference weakReference = new WeakReference<>(context);

        // Asynchronous task, generate the code bitmap; the callback prints it
        GenerateQrCodeTask generateQrCodeTask = new GenerateQrCodeTask(content, format);
        // The listener is attached before execution so that the result callback is in place when
        // the bitmap is ready.
        generateQrCodeTask.listener = new QrCodePrintCallback(weakReference, format, content);

        AppRuntime.executeAsyncTask(generateQrCodeTask, new Void[0]);
    }
}
