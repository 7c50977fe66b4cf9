package events;

import app.lifecycle2.Logger2;

/**
 * Reports the common retention events (kept in the "th_common_event" preferences); its callers
 * log under this logger.
 */
public final class CommonEventReporter {
    public static final Logger2 logger = Logger2.forClass(CommonEventReporter.class);

    private CommonEventReporter() {
    }
}
