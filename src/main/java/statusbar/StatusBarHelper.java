package statusbar;

import app.lifecycle2.Logger2;

/**
 * The logger of the status bar set-up that screens drawing behind a transparent status bar do
 * themselves (TryNowSampleActivity).
 */
public final class StatusBarHelper {
    public static final Logger2 LOG = Logger2.forClass(StatusBarHelper.class);

    private StatusBarHelper() {
    }
}
