package app.feature;

import app.ui.PendingCallback;

/**
 * Hands a feature's result to its callback listener (the holder app.tasks5.UiActionRunnable runs a
 * ResultTask, which reports an empty PendingCallback).
 */
public final class FeatureController {
    public CallbackListener callbackListener;

    public interface CallbackListener {
        void onCallback(PendingCallback callback);
    }

    /** A result step of owner. */
    public static final class ResultTask {
        public final FeatureController owner;

        public ResultTask(FeatureController owner) {
            this.owner = owner;
        }
    }
}
