package app.session2;

import androidx.annotation.Nullable;

public final class Session2 {

    public static volatile Session2 instance;

    /**
     * Double-checked locking. The volatile field makes other threads see the instance only once it
     * is fully constructed.
     */
    public static Session2 getInstance() {
        if (instance == null) {
            synchronized (Session2.class) {
                if (instance == null) {
                    instance = new Session2();
                }
            }
        }
        return instance;
    }

    /** The host's handler for the scanner's requests; the result screens ask it to open urls. */
    public interface Listener {
        void openUrl(android.app.Activity activity, String url);
    }

    @Nullable
    public Listener listener;
}
