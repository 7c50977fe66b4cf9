// Stand-in for the Unity Ads SDK's load timeout decorator (com.unity3d.services.ads.operation.load),
// which no reachable registry serves. Only the static step that the program's holders call; no ad
// is ever loaded, so no load times out and it does nothing.
package com.unity3d.services.ads.operation.load;

public class LoadModuleDecoratorTimeout {
    public static void a(LoadOperationState state) {
    }
}
