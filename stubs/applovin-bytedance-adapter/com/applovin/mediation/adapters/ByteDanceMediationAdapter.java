// Stand-in for AppLovin's ByteDance (Pangle) mediation adapter (com.applovin.mediation.adapters),
// which needs the Pangle SDK that no reachable registry serves. Only the log step that the
// program's holder calls; nothing is logged and no ad network is reached.
package com.applovin.mediation.adapters;

public class ByteDanceMediationAdapter {
    public void log(String message) {
    }
}
