// Stand-in for the Unity Ads SDK's store bridge (com.unity3d.services.store.core.api.Store), which no
// reachable registry serves. Only the static step that the program's holder
// app.dispatch4.TaskDispatcher2 calls; there is no web view to tell, so it does nothing.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer id, String value) {
    }
}
