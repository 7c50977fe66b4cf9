/*
 * Builds the kotlin.Unit descriptor with kind qd0.n_2.d_2.a, no element descriptors, and a t1_2
 * built from the owner as the last argument.
 */
package serial.descriptors;

import kotlinx.serialization.descriptors.SerialDescriptor;

import serial.descriptors.t1_2;
import serial.descriptors.u1_2;

public final class UnitDescriptorFactory implements sc0.a_2 {
    public final u1_2 owner;

    public UnitDescriptorFactory(u1_2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return qd0.l_2.c("kotlin.Unit", qd0.n_2.d_2.a, new SerialDescriptor[0], new t1_2(this.owner));
    }
}
