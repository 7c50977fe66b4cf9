/*
 * Checked exception carrying an integer error code beside its message and cause; DelayedEventTask
 * builds one to describe a failed capture.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CaptureException extends Exception {

    public final int code;

    public CaptureException(int code, @NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
