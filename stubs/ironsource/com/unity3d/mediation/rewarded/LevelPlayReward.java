// Stand-in for the Unity LevelPlay SDK's reward (com.unity3d.mediation.rewarded.LevelPlayReward), which no reachable registry serves. Only the
// type, which the program's holders cast to; nothing of the SDK is ever created.
package com.unity3d.mediation.rewarded;

public class LevelPlayReward {
}
