// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only what the program's holders call; nothing of the SDK is ever
// created, so it does nothing.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;

public class P_2 {
    public static void b(Function0 block) {
    }

    public static void a(bn.a_2 value) {
    }
}
