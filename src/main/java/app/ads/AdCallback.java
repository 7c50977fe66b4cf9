package app.ads;

/**
 * The ad callback that the dispatch holder hands to the ad network's step.
 */
public interface AdCallback {
}
