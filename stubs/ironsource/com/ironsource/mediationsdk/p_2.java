// Stand-in for an ironSource (Unity LevelPlay) SDK internal type (com.ironsource.mediationsdk, under
// a shortened name), which no reachable registry serves: only its listener type c_2, which hears one
// message, as app.callback.DispatchingListener implements it. Nothing of the SDK is ever created, so
// no message is ever sent.
package com.ironsource.mediationsdk;

public class p_2 {
    public interface c_2 {
        void a(String message);
    }
}
