// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// listener of the rendering engine's full-screen ad. No ad is rendered, so nothing calls it.
package io.bidmachine.rendering.ad.fullscreen;

public interface FullScreenAdListener {
}
