// Stand-in for an AppLovin SDK internal type (com.applovin.impl, under a shortened name) that
// applovin-sdk 13.1.0 has under other names only: the type that the program's holder
// app.dispatch4.DispatchRunnable6 hands to MaxFullscreenAdImplSteps.f. Nothing of the SDK's
// internals is ever created.
package com.applovin.impl;

public class t2_2 {
}
