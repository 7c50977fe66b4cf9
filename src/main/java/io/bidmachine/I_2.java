/*
 * Callback that writes a received String into an SDK Device builder. Mode 0 sets gpuname and any
 * other mode sets ifv.
 */
package io.bidmachine;

import io.bidmachine.protobuf.sdk.Device;

public final class I_2 implements Executable {
    // Selects which builder field execute() sets.
    public final int a;
    public final Device.Builder b;

    public I_2(Device.Builder builder, int mode) {
        this.a = mode;
        this.b = builder;
    }

    @Override
    public final void execute(Object obj) {
        // Any non-zero mode falls to the default branch, and an argument that is not a String
        // throws a ClassCastException.
        switch (this.a) {
            case 0:
                this.b.setGpuname((String) obj);
                return;
            default:
                this.b.setIfv((String) obj);
                return;
        }
    }
}
