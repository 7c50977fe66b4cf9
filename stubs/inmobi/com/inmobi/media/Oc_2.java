// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class Oc_2 {
    public static void b(h_2 owner, AdConfig config, Pc_2 value, L4_2 listener) {
    }
}
