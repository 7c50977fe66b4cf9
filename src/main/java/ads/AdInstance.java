package ads;

import android.content.Context;

import dravovex.InterstitialAdController;

/**
 * The ad controller that the count-down dialog keeps as InterstitialAdController.adController
 * (app.ads.countdown.PreparingAdsCountDownDialog, app.tallatra.UpgradeClick); its context gives the
 * upgrade button's text colour.
 */
public class AdInstance implements InterstitialAdController.AdMarker {
    public Context context;
}
