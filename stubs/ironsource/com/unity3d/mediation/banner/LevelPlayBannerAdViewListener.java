// Stand-in for the Unity LevelPlay SDK's banner listener type (com.unity3d.mediation.banner), which
// no reachable registry serves. Only the type that the program's holders cast to; no banner is ever
// loaded, so nothing calls it.
package com.unity3d.mediation.banner;

public interface LevelPlayBannerAdViewListener {
}
