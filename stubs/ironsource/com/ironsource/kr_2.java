// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves. Only the type that the program's holder
// app.dispatch4.DispatchRunnable12 casts to; nothing of the SDK is ever created.
package com.ironsource;

public class kr_2 {
}
