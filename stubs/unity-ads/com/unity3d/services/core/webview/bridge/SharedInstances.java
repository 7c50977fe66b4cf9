// Stand-in for the Unity Ads SDK's web-view bridge instances (com.unity3d.services.core.webview.bridge),
// which no reachable registry serves. There is no web view to answer, so a callback goes nowhere.
package com.unity3d.services.core.webview.bridge;

public class SharedInstances {
    public static void a(Invocation invocation) {
    }
}
