package media;

import android.net.Uri;

/**
 * Hands uris to a handler. A {@link Session} is busy while it processes one; the main-thread
 * runnable (app.dispatch4.ActionRunnable7, action 21) clears busy and gives it the next uri.
 */
public final class UriProcessor {

    /** Does the work for one uri. */
    public interface Handler {
        void handle(Uri uri);
    }

    public static final class Session {
        public final Handler handler;
        public boolean busy;

        public Session(Handler handler) {
            this.handler = handler;
        }

        public void process(Uri uri) {
            busy = true;
            handler.handle(uri);
        }
    }
}
