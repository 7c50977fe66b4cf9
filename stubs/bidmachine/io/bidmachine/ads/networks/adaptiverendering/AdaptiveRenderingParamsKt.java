// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// adaptive-rendering network's mappings of the rendering message's values, under the SDK's
// shortened names, as the program's merged holders call them. No ad is rendered, so there is
// nothing to map to: each answers null.
package io.bidmachine.ads.networks.adaptiverendering;

import io.bidmachine.protobuf.rendering.Rendering;

public final class AdaptiveRenderingParamsKt {
    private AdaptiveRenderingParamsKt() {
    }

    public static Object a(Rendering.CacheType cacheType) {
        return null;
    }

    public static Object b(Rendering.Phase.Event.Task.TaskName taskName) {
        return null;
    }

    public static Object d(Rendering.Phase.ViewComponent.ViewComponentType type) {
        return null;
    }

    public static Object e(Rendering.CacheType cacheType) {
        return null;
    }

    public static Object g(Rendering.Image.ScaleType scaleType) {
        return null;
    }

    public static Object i(Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor) {
        return null;
    }
}
