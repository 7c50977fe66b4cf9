// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of the adaptive-rendering network under its shortened name, with the mappings of
// the rendering message's values and the order of its phases that the program's merged holders
// call. No ad is rendered: each mapping answers null, and all phases rank the same.
package io.bidmachine.ads.networks.adaptiverendering;

import io.bidmachine.protobuf.rendering.Rendering;

public final class f_2 {
    private f_2() {
    }

    public static Object a(Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor) {
        return null;
    }

    public static Object b(Rendering.Orientation orientation) {
        return null;
    }

    public static Object c(Rendering.Phase.ViewComponent.ViewComponentType type) {
        return null;
    }

    public static Object d(Rendering.Phase.Event.Task.TaskName taskName) {
        return null;
    }

    public static Object e(Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor) {
        return null;
    }

    public static Object f(Rendering.CacheType cacheType) {
        return null;
    }

    public static Object g(Rendering.CacheType cacheType) {
        return null;
    }

    public static int i(Rendering.Phase first, Rendering.Phase second) {
        return 0;
    }

    public static Object j(Rendering.Phase.Event.EventName eventName) {
        return null;
    }
}
