// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource, under a shortened
// name), which no reachable registry serves; app.ads.SwitchCallback passes it on. Nothing of the
// SDK is ever created.
package com.ironsource;

public class b0_2 {
}
