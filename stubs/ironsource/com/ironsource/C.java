// Stand-in for an ironSource / LevelPlay SDK internal callback type (com.ironsource, under a
// shortened name), which no reachable registry serves; app.push.TopicSyncCallback implements it.
package com.ironsource;

public interface C {
    z_2 a(A adMetaData, G error);
}
