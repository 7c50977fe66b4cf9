// Stand-in for the Unity Ads SDK's load-operation state (com.unity3d.services.ads.operation.load),
// which no reachable registry serves. Only the type that the program's holders cast to; nothing of
// the SDK is ever created.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
}
