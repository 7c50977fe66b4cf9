/*
 * Holds one static Logger2 tagged "CommonEvents".
 */
package app.events;

import app.lifecycle2.Logger2;

public final class AnalyticsEvents {
    public static final Logger2 LOGGER = new Logger2("CommonEvents");
}
