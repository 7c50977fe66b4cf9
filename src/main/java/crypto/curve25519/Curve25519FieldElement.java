/*
 * Field element modulo 2^255 − 19, built on the word arithmetic of Curve25519Field. Each operation
 * allocates a new eight-word array, computes into it and wraps it in a new element. Operands of
 * add, divide, multiply and subtract are cast to this class, so another element type throws
 * ClassCastException. sqrt returns a root, or null when none exists.
 */
package crypto.curve25519;

import androidx.datastore.preferences.protobuf.p_2;

import java.math.BigInteger;

import arrays.IntArrays;
import bignum.Uint256;
import scan.FieldElement;
import modular.ModMath;

public final class Curve25519FieldElement extends FieldElement.PrimeFieldElement {

  public static final BigInteger fieldSize = Curve25519Curve.q;

  public static final int[] emptyWords = {};

  // 2^((q - 1) / 4), a square root of -1, least significant word first
  public static final int[] precomputedPow2 = {0x4a0ea0b0, 0xc4ee1b27, 0xad2fe478, 0x2f431806, 0x3dfbd7a7, 0x2b4d0099, 0x4fc1df0b, 0x2b832480};

  /**
   * Eight 32-bit words, least significant first, expected to hold a value below p.
   */
  public int[] values;

  public Curve25519FieldElement() {
    this.values = new int[8];
  }

  /**
   * The array is stored as given, so later writes to it change this element.
   */
  public Curve25519FieldElement(int[] values) {
    this.values = values;
  }

  // Leaves values unset; the caller assigns them.
  public Curve25519FieldElement(int marker) {
  }

  @Override
  public final FieldElement add(FieldElement b) {

    Curve25519FieldElement rhs = (Curve25519FieldElement) b;
    int[] vB = rhs.values;
    int[] rb = new int[8];
    // Both inputs are below p < 2^255, so the sum fits in 256 bits and one subtraction of p makes
    // it canonical.
    Uint256.add(values, vB, rb);
    if (Uint256.gte(rb, Curve25519Field.modulusWords)) Curve25519Field.reduceModP(rb);
    return new Curve25519FieldElement(rb);
  }

  @Override
  public final FieldElement twice() {
    int[] rb = new int[8];
    p_2.p(values, rb, 8);
    if (Uint256.gte(rb, Curve25519Field.modulusWords)) Curve25519Field.reduceModP(rb);
    return new Curve25519FieldElement(rb);
  }

  @Override
  public final FieldElement divide(FieldElement b) {

    int[] e = new int[8];
    // Inverts b into e, then multiplies into e itself; Curve25519Field.multiply works through its
    // own buffer, so using e as both input and output is allowed.
    ModMath.invert(Curve25519Field.modulusWords, ((Curve25519FieldElement) b).values, e);
    Curve25519Field.multiply(e, values, e);
    return new Curve25519FieldElement(e);
  }

  @Override
  public final boolean equals(Object obj) {

    if (obj == this) return true;
    if (!(obj instanceof Curve25519FieldElement)) return false;
    Curve25519FieldElement o = (Curve25519FieldElement) obj;
    // Compares the words, and hashCode mixes those same words with the field size's hash, so equal
    // elements hash alike.
    return Uint256.equal(values, o.values);
  }

  @Override
  public final int getFieldSize() {
    // Always 255 for this field.
    return fieldSize.bitLength();
  }

  @Override
  public final FieldElement inverse() {
    int[] x = new int[8];
    ModMath.invert(Curve25519Field.modulusWords, values, x);
    return new Curve25519FieldElement(x);
  }

  @Override
  public final boolean isOne() {
    return Uint256.isOne(values);
  }

  @Override
  public final int hashCode() {
    return fieldSize.hashCode() ^ IntArrays.hash(values, 8);
  }

  @Override
  public final boolean isZero() {
    return Uint256.isZero(values);
  }

  @Override
  public final FieldElement multiply(FieldElement b) {

    int[] x = new int[8];
    Curve25519Field.multiply(values, ((Curve25519FieldElement) b).values, x);
    return new Curve25519FieldElement(x);
  }

  @Override
  public final FieldElement negate() {
    int[] rb = new int[8];
    // Zero maps to zero rather than p, keeping the result below p; any other v gives p − v in 1..p
    // − 1.
    if (Uint256.isZero(values)) Uint256.zero(rb);
    else Uint256.subtract(Curve25519Field.modulusWords, values, rb);
    return new Curve25519FieldElement(rb);
  }

  @Override
  public final FieldElement sqrt() {

    int[] s = this.values;
    // 0 and 1 are their own roots, and this element itself is returned rather than a copy.
    if (Uint256.isZero(s) || Uint256.isOne(s))
      return this;

    // Addition chain: successive steps build s raised to 2^k − 1 (7, 15, 127, 2^11 − 1, 2^15 − 1,
    // 2^30 − 1, 2^60 − 1, 2^120 − 1, 2^131 − 1, 2^251 − 1). The final squaring leaves x1 =
    // s^(2^252 − 2) = s^((p + 3) / 8) as the candidate root.
    int[] x1 = new int[8];
    Curve25519Field.square(s, x1);
    Curve25519Field.multiply(x1, s, x1);
    Curve25519Field.square(x1, x1);
    Curve25519Field.multiply(x1, s, x1);
    int[] x2 = new int[8];
    Curve25519Field.square(x1, x2);
    Curve25519Field.multiply(x2, s, x2);
    int[] x3 = new int[8];
    Curve25519Field.squareN(x2, x3, 3);
    Curve25519Field.multiply(x3, x1, x3);
    Curve25519Field.squareN(x3, x1, 4);
    Curve25519Field.multiply(x1, x2, x1);
    Curve25519Field.squareN(x1, x3, 4);
    Curve25519Field.multiply(x3, x2, x3);
    Curve25519Field.squareN(x3, x2, 15);
    Curve25519Field.multiply(x2, x3, x2);
    Curve25519Field.squareN(x2, x3, 30);
    Curve25519Field.multiply(x3, x2, x3);
    Curve25519Field.squareN(x3, x2, 60);
    Curve25519Field.multiply(x2, x3, x2);
    Curve25519Field.squareN(x2, x3, 11);
    Curve25519Field.multiply(x3, x1, x3);
    Curve25519Field.squareN(x3, x1, 120);
    Curve25519Field.multiply(x1, x2, x1);
    Curve25519Field.square(x1, x1);
    // x2 holds the candidate's square; a match with s means x1 is a root.
    Curve25519Field.square(x1, x2);

    if (Uint256.equal(s, x2))
      return new Curve25519FieldElement(x1);

    // Otherwise the candidate is multiplied by precomputedPow2 and its square is checked against s
    // once more.
    Curve25519Field.multiply(x1, precomputedPow2, x1);
    Curve25519Field.square(x1, x2);

    if (Uint256.equal(s, x2))
      return new Curve25519FieldElement(x1);

    // Null means s has no square root in the field, so callers must check for it.
    return null;
  }

  @Override
  public final FieldElement square() {
    int[] x = new int[8];
    Curve25519Field.square(values, x);
    return new Curve25519FieldElement(x);
  }

  @Override
  public final FieldElement subtract(FieldElement b) {

    int[] x = new int[8];
    Curve25519Field.subtract(values, ((Curve25519FieldElement) b).values, x);
    return new Curve25519FieldElement(x);
  }

  @Override
  public final boolean isOdd() {
    // Parity of the low word; because values stay below p, this equals the parity of the integer.
    return Uint256.lowestBit(values) == 1;
  }

  @Override
  public final BigInteger toBigInteger() {
    return Uint256.toBigInteger(values);
  }
}
