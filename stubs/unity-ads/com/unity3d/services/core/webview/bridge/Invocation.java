// Stand-in for the Unity Ads SDK's web-view bridge call (com.unity3d.services.core.webview.bridge),
// which no reachable registry serves. Only the type: no bridge call is ever made.
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
