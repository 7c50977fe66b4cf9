// Stand-in for an ironSource / Unity LevelPlay SDK internal under a shortened name, which no reachable
// registry serves; only what the program's holders name. The SDK is never started, so it does nothing.
package com.ironsource;

public class v5_2 {
    public static l6_2 b(v5_2 self, boolean z) {
        return null;
    }
}
