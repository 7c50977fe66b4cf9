// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves; the
// adaptive-rendering network's parameters, under the SDK's shortened factory names (f, e, o, p,
// and j, k with a name). No ad network is reached, so the parameters are empty.
package io.bidmachine.ads.networks.adaptiverendering;

public final class AdaptiveRenderingParams {
    public static AdaptiveRenderingParams f() {
        return new AdaptiveRenderingParams();
    }

    public static AdaptiveRenderingParams e() {
        return new AdaptiveRenderingParams();
    }

    public static AdaptiveRenderingParams o() {
        return new AdaptiveRenderingParams();
    }

    public static AdaptiveRenderingParams p() {
        return new AdaptiveRenderingParams();
    }

    public static AdaptiveRenderingParams j(String name) {
        return new AdaptiveRenderingParams();
    }

    public static AdaptiveRenderingParams k(String name) {
        return new AdaptiveRenderingParams();
    }
}
