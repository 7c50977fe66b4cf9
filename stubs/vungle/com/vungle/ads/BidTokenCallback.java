// Stand-in for the Vungle (Liftoff Monetize) SDK's bid token callback (com.vungle.ads.BidTokenCallback),
// which no reachable registry serves. Only the type that the program's holders cast to; no token is
// ever collected.
package com.vungle.ads;

public interface BidTokenCallback {
}
