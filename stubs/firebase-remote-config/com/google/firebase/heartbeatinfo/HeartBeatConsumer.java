/* Stand-in for Firebase common (com.google.firebase:firebase-common), which no reachable registry serves. */
package com.google.firebase.heartbeatinfo;

/** Marks a component that wants heartbeats sent; memberless, as in the library. */
public interface HeartBeatConsumer {
}
