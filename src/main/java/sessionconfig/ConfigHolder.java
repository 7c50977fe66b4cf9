package sessionconfig;

import android.os.Handler;

/**
 * The configuration a camera capture session is opened with.
 */
public class ConfigHolder {
    /** Where the session's state callbacks run; null runs them on the calling thread's looper. */
    public Handler handler;
}
