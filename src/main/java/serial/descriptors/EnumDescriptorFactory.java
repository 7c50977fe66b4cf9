/*
 * Creates a g0_2 descriptor named serialName, sized to the number of enum constants, and adds one
 * element per constant in array order, each passed with false.
 */
package serial.descriptors;

import serial.descriptors.g0_2;
import serial.descriptors.g2_2;
import serial.descriptors.i0_2;

public final class EnumDescriptorFactory implements sc0.a_2 {
    public final i0_2 enumEntries;
    public final String serialName;

    public EnumDescriptorFactory(i0_2 enumEntries, String serialName) {
        this.enumEntries = enumEntries;
        this.serialName = serialName;
    }

    @Override
    public final Object invoke() {
        i0_2 serializer = this.enumEntries;
        Enum[] values = serializer.a;
        String str = this.serialName;
        g2_2 descriptor = new g0_2(str, values.length);
        for (Enum value : values) {
            // Uses name() rather than toString(), so an overridden toString does not change the
            // element names.
            descriptor.j(value.name(), false);
        }
        return descriptor;
    }
}
