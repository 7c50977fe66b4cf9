/*
 * Passes the owning descriptor and the SerialDescriptor array taken from its j field through
 * getValue to h2_2.a, and returns the result.
 */
package serial.descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

import serial.descriptors.g2_2;
import serial.descriptors.h2_2;

public final class TypeArgumentsGetter implements sc0.a_2 {
    public final g2_2 descriptor;

    public TypeArgumentsGetter(g2_2 descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        g2_2 owner = this.descriptor;
        return h2_2.a(owner, (SerialDescriptor[]) ((ec0.l_2) owner.j).getValue());
    }
}
