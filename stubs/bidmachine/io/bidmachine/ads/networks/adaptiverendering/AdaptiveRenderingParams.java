// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves; the
// adaptive-rendering network's parameters, under the SDK's shortened factory name f(). No ad
// network is reached, so the parameters are empty.
package io.bidmachine.ads.networks.adaptiverendering;

public final class AdaptiveRenderingParams {
    public static AdaptiveRenderingParams f() {
        return new AdaptiveRenderingParams();
    }
}
