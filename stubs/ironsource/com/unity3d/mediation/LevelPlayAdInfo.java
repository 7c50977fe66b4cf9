// Stand-in for the Unity LevelPlay SDK's ad info (com.unity3d.mediation.LevelPlayAdInfo), which no reachable registry serves. Only the
// type, which the program's holders cast to; nothing of the SDK is ever created.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
