/*
 * Collects the descriptors of the generated serializer's type-parameter serializers, in order, and
 * passes the list to a2_2.b. When there is no generated serializer, or it returns null, a2_2.b
 * receives null instead.
 */
package serial.descriptors;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;

import serial.descriptors.a2_2;
import serial.descriptors.g2_2;
import serial.descriptors.m0_2;

public final class TypeParametersGetter implements sc0.a_2 {
    public final g2_2 descriptor;

    public TypeParametersGetter(g2_2 descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList;
        m0_2 generatedSerializer = this.descriptor.b;
        if (generatedSerializer != null) {
            KSerializer[] typeParametersSerializers = generatedSerializer.typeParametersSerializers();
            if (typeParametersSerializers != null) {
                // Sized to the number of serializers, since exactly one descriptor is added for
                // each.
                ArrayList arrayList2 = new ArrayList(typeParametersSerializers.length);
                for (KSerializer kSerializer : typeParametersSerializers) {
                    arrayList2.add(kSerializer.getDescriptor());
                }
                arrayList = arrayList2;
                return a2_2.b(arrayList);
            }
        }
        // Reached by both fallback cases, when the generated serializer is missing and when it
        // returns no type-parameter serializers.
        arrayList = null;
        return a2_2.b(arrayList);
    }
}
