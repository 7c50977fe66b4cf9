package app.ui.toast;

import android.content.Context;

/**
 * Shows the toasts of a screen in its context. ResultCallback is its result callback, which
 * dispatch.DelegatingRunnable (case 2) hands the toast to: an earlier toast is cancelled and the
 * result message is shown in this controller's context.
 */
public final class ToastController {
    public final Context context;

    public ToastController(Context context) {
        this.context = context;
    }

    /** The callback of one result; this$0 is the controller whose context shows the toast. */
    public static final class ResultCallback {
        public final ToastController this$0;

        public ResultCallback(ToastController controller) {
            this.this$0 = controller;
        }
    }
}
