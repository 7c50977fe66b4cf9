// Stand-in for the Unity Ads SDK's load listener (com.unity3d.ads.IUnityAdsLoadListener), which no
// reachable registry serves. Only the type that the program's holders cast to; no ad is ever loaded.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
}
