/*
 * Defines the prime curve over values modulo 2^255 − 19 and acts as the factory for its points and
 * field elements. Points are built as Curve25519Point objects tied to this curve. Integers become
 * eight-word Curve25519FieldElement values after a range check against the field size. Only
 * coordinate system 4 is accepted, matching the value the constructor sets.
 */
package crypto.curve25519;

import java.math.BigInteger;

import bignum.Uint256;
import scan.CurvePoint;
import scan.EllipticCurve;
import scan.FieldElement;
import encoding.Hex;

public final class Curve25519Curve extends EllipticCurve.PrimeCurve {

  public static final BigInteger q = Uint256.toBigInteger(Curve25519Field.modulusWords);

  public final Curve25519Point infinity;

  public Curve25519Curve() {
    super(q);

    // The point at infinity has null coordinates; it is created once per curve and returned by
    // getInfinity.
    this.infinity = new Curve25519Point(this, null, null, false);

    this.coefficientA = fromBigInteger(new BigInteger(1, Hex.decode("")));
    this.coefficientB = fromBigInteger(new BigInteger(1, Hex.decode("")));
    this.order = new BigInteger(1, Hex.decode(""));
    this.cofactor = BigInteger.valueOf(8L);
    this.coordinateSystem = 4;
  }

  @Override
  public final EllipticCurve cloneCurve() {
    // Each clone is a fresh curve with its own infinity point.
    return new Curve25519Curve();
  }

  @Override
  public final CurvePoint createRawPoint(FieldElement x, FieldElement y, boolean compressed) {
    return new Curve25519Point(this, x, y, compressed);
  }

  @Override
  public final FieldElement fromBigInteger(BigInteger x) {
    Curve25519FieldElement element = new Curve25519FieldElement(0);
    // Rejects null, negative values and anything not below the field size, so accepted input is
    // already a residue in 0..p − 1.
    if (x == null || x.signum() < 0 || x.compareTo(Curve25519FieldElement.fieldSize) >= 0) {
      throw new IllegalArgumentException("x value invalid for Curve25519FieldElement");
    }
    int[] words = Uint256.fromBigInteger(x);
    while (Uint256.gte(words, Curve25519Field.modulusWords)) {
      Uint256.subtractFrom(Curve25519Field.modulusWords, words);
    }
    // The element came from the constructor that leaves values unset, so values must be assigned
    // here before the element is returned.
    element.values = words;
    return element;
  }

  @Override
  public final int getFieldSize() {
    // For p = 2^255 − 19 this gives 255.
    return q.bitLength();
  }

  @Override
  public final CurvePoint getInfinity() {
    return infinity;
  }

  @Override
  public final boolean supportsCoordinateSystem(int coord) {
    return coord == 4;
  }
}
