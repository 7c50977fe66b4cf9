// Stand-in for an ironSource SDK internal type (com.ironsource, under a shortened name), which no
// reachable registry serves: the request that the interstitial loader's static step takes. No
// members; the SDK is never started, so none is ever made.
package com.ironsource;

public class bm_2 {
}
