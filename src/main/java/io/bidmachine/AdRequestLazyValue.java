/*
 * Lazily yields a value for the held ad when get() runs; types 0 and 1 each select their own
 * static helper, and any other type falls to a third.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class AdRequestLazyValue implements LazyValue {

    public final int type;
    public final d_2 ad;

    public AdRequestLazyValue(d_2 ad, int i) {
        this.type = i;
        this.ad = ad;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return AdRequest.f(this.ad);
            case 1:
                return d_2.d_3.j(this.ad);
            default:
                return g_2.a(this.ad);
        }
    }
}
