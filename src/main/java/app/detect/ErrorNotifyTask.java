/*
 * Runnable that logs a script error message and forwards it to the detector's callback if one is
 * set. The listener is read when run executes, not when the task is built.
 */
package app.detect;

import app.tasks5.MediaDetectCallback;

public final class ErrorNotifyTask implements Runnable {
    public final WebMediaDetector.MediaJsBridge bridge;
    public final String message;

    public ErrorNotifyTask(WebMediaDetector.MediaJsBridge bridge, String message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public void run() {
        app.logging.LogHelper.log("ThMediaJs.onError: ", message, WebMediaDetector.logger);
        MediaDetectCallback listener = bridge.detector.listener;
        if (listener != null) {
            listener.onError(message);
        }
    }
}
