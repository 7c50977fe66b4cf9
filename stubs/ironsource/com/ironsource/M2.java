// Stand-in for an ironSource / LevelPlay SDK internal type (com.ironsource, under a shortened name),
// which no reachable registry serves. The SDK is never started, so nothing creates it and its step
// answers nothing.
package com.ironsource;

public class M2 {
    public static z_2 m(M2 self, A adMetaData, G error) {
        return null;
    }
}
