/*
 * Executable that writes the String it receives into the stored device builder's carrier field.
 */
package io.bidmachine;

import com.explorestack.protobuf.adcom.Context;

public final class v1_2 implements Executable {
    public final Object a;

    public v1_2(Object obj) {
        this.a = obj;
    }

    @Override // io.bidmachine.Executable
    public void execute(Object obj) {
        ((Context.Device.Builder) this.a).setCarrier((String) obj);
    }
}
