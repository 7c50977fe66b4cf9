// Stand-in for the InMobi SDK's user-data holder (com.inmobi.unifiedId.InMobiUserDataModel), which
// no reachable registry serves; only the type that the program's holder app.dispatch4.DispatchRunnable2
// casts to. Nothing of the SDK is ever created.
package com.inmobi.unifiedId;

public final class InMobiUserDataModel {
}
