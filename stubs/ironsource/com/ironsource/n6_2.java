// Stand-in for an ironSource / Unity LevelPlay SDK internal under a shortened name, which no reachable
// registry serves; only what the program's holders name. The SDK is never started, so it does nothing.
package com.ironsource;

public interface n6_2 {
    l6_2 a(boolean z);
}
