/*
 * Supplies the child serializers of a descriptor by asking its generated serializer. It falls back
 * to i2_2.a when there is no generated serializer or when that serializer returns null.
 */
package serial.descriptors;

import kotlinx.serialization.KSerializer;

import serial.descriptors.g2_2;
import serial.descriptors.i2_2;
import serial.descriptors.m0_2;

public final class ChildSerializersGetter implements sc0.a_2 {
    public final g2_2 descriptor;

    public ChildSerializersGetter(g2_2 descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        KSerializer[] allChildrenSerializers;
        m0_2 generatedSerializer = this.descriptor.b;
        if (generatedSerializer != null && (allChildrenSerializers = generatedSerializer.childSerializers()) != null) {
            return allChildrenSerializers;
        }
        return i2_2.a;
    }
}
