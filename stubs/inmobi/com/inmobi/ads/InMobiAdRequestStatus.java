// Stand-in for the InMobi SDK's ad request status (com.inmobi.ads), which no reachable registry
// serves. Only the type that the program's holders (app.dispatch4) cast to and hand on; nothing of
// the SDK is ever created, so no status is ever made.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
