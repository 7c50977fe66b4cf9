/*
 * Maps an element index to a label made of the element's name, a colon and a space, and the h()
 * text of that element's descriptor. The index must be within the descriptor's element range.
 */
package serial.descriptors;

import serial.descriptors.g2_2;

public final class ElementLabelMapper implements sc0.l_2 {
    public final g2_2 descriptor;

    public ElementLabelMapper(g2_2 descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object o) {
        int index = (Integer) o;
        return this.descriptor.e[index] + ": " + this.descriptor.d(index).h();
    }
}
