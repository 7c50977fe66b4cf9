// Stand-in for the InMobi ads SDK (com.inmobi.media), which no reachable registry serves.
// An SDK internal under a shortened name, the type that the program's holder
// com.applovin.impl.mediation.ads.i_2 casts to; nothing of the SDK is ever created.
package com.inmobi.media;

public class S0 {
}
