/*
 * Encodes a field element as a fixed-width big-endian ASN.1 OCTET STRING, sized from the element's
 * bitLength().
 */
package crypto.asn1.params;

import asn1.Asn1Encodable;
import asn1.Asn1Primitive;
import asn1.OctetString;

import scan.FieldElement;

public final class FieldElementEncoder extends Asn1Encodable {
    public final FieldElement fieldElement;

    public FieldElementEncoder(FieldElement fieldElement2) {
        this.fieldElement = fieldElement2;
    }

    @Override
    public final Asn1Primitive toPrimitive() {
        FieldElement fieldElement2 = this.fieldElement;
        // Rounds bits up to whole bytes, e.g. 255 or 256 bits both give 32.
        int bitLength = (fieldElement2.bitLength() + 7) / 8;
        byte[] byteArray = fieldElement2.toBigInteger().toByteArray();
        // Trim or left-pad to the field's byte length
        if (bitLength < byteArray.length) {
            // BigInteger.toByteArray adds a sign byte when the top bit is set, e.g. 33 bytes for a
            // 32-byte width, so only the low bytes are kept.
            byte[] bArr = new byte[bitLength];
            System.arraycopy(byteArray, byteArray.length - bitLength, bArr, 0, bitLength);
            byteArray = bArr;
        } else if (bitLength > byteArray.length) {
            // Short values get leading zeros, e.g. the value 1 at width 32 becomes 31 zeros then
            // 0x01.
            byte[] bArr2 = new byte[bitLength];
            System.arraycopy(byteArray, 0, bArr2, bitLength - byteArray.length, byteArray.length);
            byteArray = bArr2;
        }
        return new OctetString(byteArray);
    }
}
