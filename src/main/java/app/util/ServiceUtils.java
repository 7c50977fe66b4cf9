/*
 * Small platform helpers. One marks a text input layout as important for autofill; the other wraps
 * an intent in an immutable PendingIntent that starts a foreground service.
 */
package app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class ServiceUtils {

    public static void setAutofillImportant(TextInputLayout textInputLayout) {
        textInputLayout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static PendingIntent createForegroundServicePendingIntent(Context context, Intent intent) {
        int flag = PendingIntent.FLAG_IMMUTABLE;
        int requestCode = 0;
        // Every call uses request code 0.
        return PendingIntent.getForegroundService(context, requestCode, intent, flag);
    }
}
