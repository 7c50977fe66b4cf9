/*
 * Callback that writes a received String into an adcom device builder. Mode 0 sets the user agent
 * and any other mode sets the mccmnc field.
 */
package io.bidmachine;

import com.explorestack.protobuf.adcom.Context;

public final class H_2 implements Executable {
    // Selects which builder field execute() sets.
    public final int a;
    public final Context.Device.Builder b;

    public H_2(Context.Device.Builder builder, int mode) {
        this.a = mode;
        this.b = builder;
    }

    @Override
    public final void execute(Object obj) {
        // An argument that is not a String makes either branch throw a ClassCastException.
        switch (this.a) {
            case 0:
                this.b.setUa((String) obj);
                return;
            default:
                this.b.setMccmnc((String) obj);
                return;
        }
    }
}
