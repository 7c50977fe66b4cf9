/*
 * Builds one descriptor for each of count elements. Each is named serialName, a dot and the
 * element's name, with kind qd0.n_2.d_2.a and no child descriptors.
 */
package serial.descriptors;

import fs.StringBuilders;

import kotlinx.serialization.descriptors.SerialDescriptor;

import serial.descriptors.g0_2;

public final class ElementDescriptorsFactory implements sc0.a_2 {
    public final int count;
    public final g0_2 elementNames;
    public final String serialName;

    public ElementDescriptorsFactory(int count, String serialName, g0_2 elementNames) {
        this.count = count;
        this.serialName = serialName;
        this.elementNames = elementNames;
    }

    @Override
    public final Object invoke() {
        SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.count];
        for (int i = 0; i < this.count; i++) {
            // Example: serialName Color with element names RED and GREEN gives Color.RED and
            // Color.GREEN. elementNames.e must hold at least count entries.
            serialDescriptorArr[i] = qd0.l_2.d(StringBuilders.of(this.serialName, '.').append(this.elementNames.e[i]).toString(), qd0.n_2.d_2.a, new SerialDescriptor[0]);
        }
        return serialDescriptorArr;
    }
}
