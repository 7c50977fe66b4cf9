/*
 * Callback that writes one value into an SDK Device builder. Mode 0 sets headset from a Boolean
 * and any other mode sets cpuname from a String.
 */
package io.bidmachine;

import io.bidmachine.protobuf.sdk.Device;

public final class L_2 implements Executable {
    // Selects which builder field execute() sets.
    public final int a;
    public final Device.Builder b;

    public L_2(Device.Builder builder, int mode) {
        this.a = mode;
        this.b = builder;
    }

    @Override
    public final void execute(Object obj) {
        // In mode 0 a null argument throws a NullPointerException on unboxing, and in the default
        // branch a non-String argument throws a ClassCastException.
        switch (this.a) {
            case 0:
                this.b.setHeadset(((Boolean) obj).booleanValue());
                return;
            default:
                this.b.setCpuname((String) obj);
                return;
        }
    }
}
