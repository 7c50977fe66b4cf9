// Stand-in for the Unity LevelPlay SDK's banner size (com.unity3d.mediation.LevelPlayAdSize), which no reachable registry serves. Only the
// type, which the program's holders cast to; nothing of the SDK is ever created.
package com.unity3d.mediation;

public class LevelPlayAdSize {
}
