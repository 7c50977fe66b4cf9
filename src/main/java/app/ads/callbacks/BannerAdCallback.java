package app.ads.callbacks;

import ads.mediation.AdManager;

/**
 * Banner listener of the ads debug screen's test banner; it keeps the listener's defaults and
 * takes no action of its own.
 */
public final class BannerAdCallback implements AdManager.BannerAdListener {
}
