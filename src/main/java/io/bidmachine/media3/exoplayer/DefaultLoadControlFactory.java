/*
 * Supplies a new DefaultLoadControl on every get() call.
 */
package io.bidmachine.media3.exoplayer;

import com.google.common.base.Supplier;

public final class DefaultLoadControlFactory implements Supplier {
    @Override
    public final Object get() {
        return new DefaultLoadControl();
    }
}
