/*
 * Lazily yields a value for the held ad when get() runs; type 0 picks one static helper, and every
 * other type picks the other.
 */
package io.bidmachine;

import io.bidmachine.utils.lazy.LazyValue;

public final class AdDelegateLazyValue implements LazyValue {

    public final int type;
    public final d_2 ad;

    public AdDelegateLazyValue(d_2 ad, int i) {
        this.type = i;
        this.ad = ad;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return d_2.d_3.m(this.ad);
            default:
                return g_2.b(this.ad);
        }
    }
}
