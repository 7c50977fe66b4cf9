// Stand-in for the Unity Ads SDK's web-view bridge callback (com.unity3d.services.core.webview.bridge),
// which no reachable registry serves. The program's holder implements it; nothing calls it.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
