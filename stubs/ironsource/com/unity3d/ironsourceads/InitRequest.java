// Stand-in for the Unity LevelPlay SDK's init request (com.unity3d.ironsourceads.InitRequest), which no reachable registry serves. Only the
// type, which the program's holders cast to; nothing of the SDK is ever created.
package com.unity3d.ironsourceads;

public class InitRequest {
}
