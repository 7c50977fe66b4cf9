// Stand-in for the Unity LevelPlay SDK's banner view (com.unity3d.mediation.banner), which no
// reachable registry serves. Only the type that the program's holder app.dispatch4.DispatchRunnable8
// casts to; no banner is ever made.
package com.unity3d.mediation.banner;

public class LevelPlayBannerAdView {
}
