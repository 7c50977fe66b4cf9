// Stand-in for an ironSource / Unity LevelPlay SDK internal under a shortened name, which no reachable
// registry serves; only what the program's holders name. The SDK is never started, so it does nothing.
package com.ironsource;

public class fn_2 {
    public static a0_2 m(fn_2 self, b0_2 request, h0_2 listener) {
        return null;
    }
}
