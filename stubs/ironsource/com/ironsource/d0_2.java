// Stand-in for an ironSource (Unity LevelPlay) SDK internal interface (com.ironsource, under a
// shortened name), which no reachable registry serves: the one step that app.ads.SwitchCallback
// implements. Nothing of the SDK calls it here.
package com.ironsource;

public interface d0_2 {
    a0_2 a(b0_2 input, h0_2 options);
}
