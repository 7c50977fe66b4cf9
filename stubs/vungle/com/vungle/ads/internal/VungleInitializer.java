// Stand-in for the Vungle (Liftoff Monetize) SDK's initializer (com.vungle.ads.internal.VungleInitializer), which no reachable registry serves. Only
// the types and static steps that the program's holders call; nothing of the SDK is ever created, so
// they do nothing.
package com.vungle.ads.internal;

import com.vungle.ads.VungleError;

public class VungleInitializer {
    public static void b(VungleInitializer self) {
    }

    public static void c(VungleInitializer self, VungleError error) {
    }
}
