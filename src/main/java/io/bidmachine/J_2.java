/*
 * Callback that writes one value into an SDK Device builder. Mode 0 sets gpuvendor from a String
 * and any other mode sets totalmem from a Long.
 */
package io.bidmachine;

import io.bidmachine.protobuf.sdk.Device;

public final class J_2 implements Executable {
    // Selects which builder field execute() sets.
    public final int a;
    public final Device.Builder b;

    public J_2(Device.Builder builder, int mode) {
        this.a = mode;
        this.b = builder;
    }

    @Override
    public final void execute(Object obj) {
        switch (this.a) {
            case 0:
                this.b.setGpuvendor((String) obj);
                return;
            default:
                // A null argument fails here with a NullPointerException when the Long is unboxed.
                this.b.setTotalmem(((Long) obj).longValue());
                return;
        }
    }
}
