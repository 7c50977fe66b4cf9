/*
 * Builds ASN.1 characteristic-two field parameters as SEQUENCE(identifier, parameters). parameters
 * holds the degree i and then either a trinomial basis with one value or a pentanomial basis with
 * a sequence of three values.
 */
package crypto.asn1.params;

import asn1.Asn1Encodable;
import asn1.Asn1Primitive;
import asn1.DerInteger;
import asn1.DerSequence;
import asn1.ObjectIdentifier;

import app.qrcode.callbacks.ResultItemList;

public final class ThresholdParameters extends Asn1Encodable implements ParamConstants {
    public ObjectIdentifier identifier;
    public Asn1Primitive parameters;

    @Override
    public final Asn1Primitive toPrimitive() {
        ResultItemList v1 = new ResultItemList();
        v1.addItem(this.identifier);
        v1.addItem(this.parameters);
        return new DerSequence(v1);
    }

    public ThresholdParameters(int i, int i2, int i3, int i4) {
        this.identifier = ID_CHARACTERISTIC_TWO_FIELD;
        ResultItemList v2 = new ResultItemList();
        v2.addItem(new DerInteger(i));
        // i3 and i4 both 0 select a trinomial with i2, e.g. (233, 74, 0, 0); a zero i3 with a
        // nonzero i4 is rejected.
        if (i3 == 0) {
            if (i4 == 0) {
                v2.addItem(ID_TRINOMIAL_BASIS);
                v2.addItem(new DerInteger(i2));
            } else {
                throw new IllegalArgumentException("inconsistent k values");
            }
        } else if (i3 <= i2 || i4 <= i3) {
            throw new IllegalArgumentException("inconsistent k values");
        } else {
            v2.addItem(ID_PENTANOMIAL_BASIS);
            ResultItemList resultItemList = new ResultItemList();
            resultItemList.addItem(new DerInteger(i2));
            resultItemList.addItem(new DerInteger(i3));
            resultItemList.addItem(new DerInteger(i4));
            v2.addItem(new DerSequence(resultItemList));
        }
        this.parameters = new DerSequence(v2);
    }

    /**
     * Leaves identifier and parameters null.
     */
    public ThresholdParameters() {}
}
