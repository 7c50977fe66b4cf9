package ads2;

import app.lifecycle2.Logger2;

/**
 * Counts the clicks on the ad impression clicked last, so that AdEventTracker can tell when one
 * impression is clicked too many times.
 */
public final class AdClickTracker {
    public static final Logger2 logger = new Logger2("AdClickTracker");

    /** The impression the count belongs to; null before the first click. */
    public String lastImpressionId;
    public int clickCount;
}
