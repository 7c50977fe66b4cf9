/*
 * Groups four unrelated adapters in one class: a two-pair map builder, a Function that rebuilds a
 * TrackGroup from a Bundle, a LazyValue that delegates to a static call, and a listener event.
 */
package com.ralnevan.insight.e.a;

import android.os.Bundle;

import com.google.common.base.Function;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashMap;

public final class c_2 implements ListenerSet.Event,
        Function,
        LazyValue {
    /**
     * If first equals third, the second put replaces the first and the map holds one entry, e.g.
     * a("k","1","k","2") gives {k=2}.
     */
    public static HashMap a(String first, String second, String third, String fourth) {
        HashMap map = new HashMap();
        map.put(first, second);
        map.put(third, fourth);
        return map;
    }

    @Override
    public Object apply(Object obj) {
        return TrackGroup.fromBundle((Bundle) obj);
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return AdaptiveRenderingParams.f();
    }

    @Override
    public void invoke(Object obj) {
        ((in.b_2) obj).getClass();
    }
}
