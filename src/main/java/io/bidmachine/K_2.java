/*
 * Callback that writes one value into an SDK Device builder. Mode 0 sets charging from a Boolean
 * and any other mode sets freemem from a Long.
 */
package io.bidmachine;

import io.bidmachine.protobuf.sdk.Device;

public final class K_2 implements Executable {
    // Selects which builder field execute() sets.
    public final int a;
    public final Device.Builder b;

    public K_2(Device.Builder builder, int mode) {
        this.a = mode;
        this.b = builder;
    }

    @Override
    public final void execute(Object obj) {
        // Both branches unbox their argument, so passing null throws a NullPointerException.
        switch (this.a) {
            case 0:
                this.b.setCharging(((Boolean) obj).booleanValue());
                return;
            default:
                this.b.setFreemem(((Long) obj).longValue());
                return;
        }
    }
}
