// Stand-in for AppLovin's Bigo Ads mediation adapter (com.applovin.mediation.adapters
// .BigoAdsMediationAdapter), which no reachable registry serves: only its log step, which the
// program's holder app.dispatch4.ValueDispatcher calls. No adapter is ever made, so nothing is
// logged.
package com.applovin.mediation.adapters;

public class BigoAdsMediationAdapter {
    public void log(String message) {
    }
}
