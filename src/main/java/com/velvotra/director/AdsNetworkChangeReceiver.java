/*
 * Responds to connectivity-change broadcasts by refreshing the ad unit configuration when a
 * network is up. When connected, it loads unit ids through AdDirector and refuses a mediation that
 * differs from the one recorded at initialization. It then builds an AdUnitConfig and installs it
 * on the AdManager singleton only when it differs from the current one. Each skipped refresh is
 * logged, not thrown.
 */
package com.velvotra.director;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ads.mediation.AdManager;
import ads.mediation.AdUnitConfig;

import dravovex.AdDirector;
import ads2.AdsUnitIdsConfig;

import app.lifecycle2.Logger2;

public class AdsNetworkChangeReceiver extends BroadcastReceiver {

    public static final Logger2 LOG = new Logger2("AdsNetworkChangeReceiver");

    @Override
    public final void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (mConnectivityManager != null) {
                // getActiveNetworkInfo can throw SecurityException, which is logged, and the code
                // then treats that case like having no network.
                try {
                    activeNetwork = mConnectivityManager.getActiveNetworkInfo();
                } catch (SecurityException e) {
                    LOG.error(null, e);
                }
            }
            if (activeNetwork == null) {
                LOG.info("ActiveNetwork info is null, Network Is Not Available");
                return;
            }

            if (activeNetwork.isConnectedOrConnecting()) {
                LOG.info("Network Available");
                Logger2 directorLog = AdDirector.log;
                // A refresh is only allowed once initMediation is set, and until then the unit ids
                // are not even loaded.
                if (ads2.AdManager.initMediation == null) {
                    directorLog.error("refreshAdUnitIds, sInitMediation is null, cancel refresh", null);
                } else {
                    AdsUnitIdsConfig adUnitIdsConfig = AdDirector.getUnitIds(context);
                    // Equality is called on the recorded initMediation, so a null mediation in the
                    // loaded config simply counts as different.
                    if (!ads2.AdManager.initMediation.equals(adUnitIdsConfig.mediation)) {
                        directorLog.error("refreshAdUnitIds, mediation not equals with the init one, cancel refresh. InitMediation: "
                                + ads2.AdManager.initMediation + ", To be changed mediation:" + adUnitIdsConfig.mediation, null);
                    } else {
                        AdUnitConfig adUnitConfig = AdDirector.createAdConfig(adUnitIdsConfig);
                        // Comparing configs with equals avoids resetting the AdManager when a
                        // reconnect yields the same ids.
                        if (adUnitConfig.equals(AdManager.getInstance().adUnitConfig)) {
                            directorLog.info("refreshAdUnitIds, new ads config equals with the old one, no need to refresh");
                        } else {
                            directorLog.info("refreshAdUnitIds, adsUnitIdsConfig:" + adUnitIdsConfig);
                            AdManager.getInstance().setAdUnitConfig(adUnitConfig);
                        }
                    }
                }
            } else {
                LOG.info("Network Is Not Connected");
            }
        } else {
            // Any other action, including a null one, is logged as an error and ignored.
            LOG.error("Unknown action: " + action, null);
        }
    }
}
