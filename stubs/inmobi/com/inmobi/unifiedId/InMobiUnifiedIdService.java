// Stand-in for the InMobi SDK's unified-id service (com.inmobi.unifiedId.InMobiUnifiedIdService),
// which no reachable registry serves. Only the steps, under their shortened names, that the
// program's holders call; the SDK is never started, so no id is pushed, reset or fetched and no
// listener is told anything.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    public static void a() {
    }

    public static void a(InMobiUserDataModel dataModel) {
    }

    public static void b(InMobiUnifiedIdInterface listener) {
    }
}
