package app.log2;

import android.content.Context;

/**
 * Holds the context of an email input, in which an invalid address is reported (the holder
 * app.tasks5.UiActionRunnable shows the toast).
 */
public final class EmailInputHelper {
    public final Context context;

    public EmailInputHelper(Context context) {
        this.context = context;
    }
}
