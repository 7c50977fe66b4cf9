/*
 * Holds an elliptic-curve point as an ASN.1 OCTET STRING that toPrimitive returns as is. One
 * constructor copies already-encoded bytes with their curve and leaves point null. The other
 * encodes a given Point itself and keeps its normalized form.
 */
package crypto.asn1.params;

import asn1.Asn1Encodable;
import asn1.Asn1Primitive;
import asn1.OctetString;

import util.ByteUtils;

import scan.Curve;
import scan.Point;

public final class EncodedPoint extends Asn1Encodable {
    public Curve curve;
    public final OctetString encoded;
    public Point point;

    public EncodedPoint(Curve curve, byte[] bArr) {
        this.curve = curve;
        this.encoded = new OctetString(ByteUtils.copy(bArr));
    }

    @Override
    public final Asn1Primitive toPrimitive() {
        return this.encoded;
    }

    public EncodedPoint(Point point) {
        this.point = point.normalize();
        byte[] bArr;
        if (point.isInfinity()) {
            // The point at infinity encodes as a single zero byte.
            bArr = new byte[1];
        } else {
            // Uncompressed form: 0x04 followed by X and Y
            Point normalize = point.normalize();
            byte[] encoded2 = normalize.xCoord.getEncoded();
            byte[] encoded3 = normalize.getYCoord().getEncoded();
            // One prefix byte plus both coordinates, e.g. a 32-byte X and a 32-byte Y give 65
            // bytes.
            byte[] bArr2 = new byte[(encoded2.length + encoded3.length + 1)];
            bArr2[0] = 4;
            System.arraycopy(encoded2, 0, bArr2, 1, encoded2.length);
            System.arraycopy(encoded3, 0, bArr2, encoded2.length + 1, encoded3.length);
            bArr = bArr2;
        }
        this.encoded = new OctetString(bArr);
    }
}
