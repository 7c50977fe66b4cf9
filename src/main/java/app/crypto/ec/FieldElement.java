/*
 * Wraps eight 32-bit limbs as one field value and implements each inherited bq.c_2 operation the
 * same way: allocate a fresh eight-limb result, run a FieldMath routine or a C6/F6 helper into it,
 * and return it in a new FieldElement. Binary operations cast their argument to FieldElement, so
 * passing another bq.c_2 subtype throws ClassCastException. The modulus and its bit length come
 * from PrimeField256Curve.order, the bound PrimeField256Curve.g also uses to reject input.
 */
package app.crypto.ec;

import java.math.BigInteger;

/**
 * Element of the curve's prime field, stored as eight 32-bit limbs.
 */
public final class FieldElement extends bq.c_2.b_2 {
	/**
	 * Read from PrimeField256Curve.order during class initialisation, so both classes hold the
	 * same BigInteger instance.
	 */
	public static final BigInteger order = PrimeField256Curve.order;
	
	/**
	 * Public and mutable: the int[] constructor stores the caller's array itself, so later writes
	 * to that array change this element.
	 */
	public int[] limbs;
	
	public FieldElement() {
		this.limbs = new int[8];
	}
	
	public FieldElement(int[] x) {
		limbs    = x;
	}
	
	/**
	 * Leaves limbs null; PrimeField256Curve.g assigns limbs after its range checks, and any other
	 * caller must do the same before using an arithmetic method.
	 */
	public FieldElement(int unused) {
	}
	
	@Override
	public bq.c_2 a(bq.c_2 other) {
		int[] r = new int[8];
		FieldMath.addMod(this.limbs, ((FieldElement) other).limbs, r);
		return new FieldElement(r);
	}
	
	@Override
	public bq.c_2 b() {
		int[] r = new int[8];
		// Same final test as FieldMath.addMod: the top-limb check holds only for r[7] of
		// 0xFFFFFFFE or 0xFFFFFFFF, and only then is C6.a_2.y consulted.
		if (F6.a_2.D(limbs, r, 8) != 0 || r[7] >>> 1 >= Integer.MAX_VALUE && C6.a_2.y(r, FieldMath.ZERO_LIMBS)) {
			FieldMath.incrementReduce(r);
		}
		return new FieldElement(r);
	}
	
	@Override
	public bq.c_2 d(bq.c_2 other) {
		int[] r = new int[8];
		// r is filled from ZERO_LIMBS and the argument's limbs, then multiplied by this element
		// with r as both input and output, which multiplyMod allows.
		F6.a_2.L(FieldMath.ZERO_LIMBS, ((FieldElement) other).limbs, r);
		FieldMath.multiplyMod(r, limbs, r);
		return new FieldElement(r);
	}
	
	@Override
	public int f() {
		return order.bitLength();
	}
	
	@Override
	public bq.c_2 g() {
		int[] r = new int[8];
		F6.a_2.L(FieldMath.ZERO_LIMBS, limbs, r);
		return new FieldElement(r);
	}
	
	@Override
	public boolean h() {
		return C6.a_2.B(limbs);
	}
	
	@Override
	public int hashCode() {
		return order.hashCode() ^ zq.a_2.h(limbs, 8);
	}
	
	@Override
	public boolean i() {
		return C6.a_2.G(limbs);
	}
	
	@Override
	public bq.c_2 j(bq.c_2 b) {
		int[] r = new int[8];
		FieldMath.multiplyMod(this.limbs, ((FieldElement) b).limbs, r);
		return new FieldElement(r);
	}
	
	@Override
	public bq.c_2 m() {
		int[] r = new int[8], z = limbs;
		// Branches on the same C6.a_2.G test that i() returns, filling r through C6.a_2.h0 in that
		// case and through C6.a_2.Y otherwise.
		if (C6.a_2.G(z)) {
			C6.a_2.h0(r);
		} else {
			C6.a_2.Y(FieldMath.ZERO_LIMBS, z, r);
		}
		return new FieldElement(r);
	}
	
	/**
	 * Square root; returns null when this element has none.
	 */
	@Override
	public bq.c_2 n() {
		int[] x1 = limbs;
		// Elements passing C6.a_2.G or C6.a_2.B, the tests behind i() and h(), are returned as
		// they are without running the chain.
		if (C6.a_2.G(x1) || C6.a_2.B(x1)) {
			return this;
		}
		
		// A fixed run of squarings and multiplications follows, with no branch on the value; the
		// four buffers are reused, so each step relies on t1 to t4 still holding what earlier
		// steps left, and reordering them changes the result.
		int[] t1 = new int[8];
		FieldMath.square(x1, t1);
		FieldMath.multiplyMod(t1, x1, t1);
		int[] t2 = new int[8];
		FieldMath.squareRepeated(t1, t2, 2);
		FieldMath.multiplyMod(t2, t1, t2);
		int[] t3 = new int[8];
		FieldMath.squareRepeated(t2, t3, 2);
		FieldMath.multiplyMod(t3, t1, t3);
		FieldMath.squareRepeated(t3, t1, 6);
		FieldMath.multiplyMod(t1, t3, t1);
		int[] t4 = new int[8];
		FieldMath.squareRepeated(t1, t4, 12);
		FieldMath.multiplyMod(t4, t1, t4);
		FieldMath.squareRepeated(t4, t1, 6);
		FieldMath.multiplyMod(t1, t3, t1);
		FieldMath.square(t1, t3);
		FieldMath.multiplyMod(t3, x1, t3);
		FieldMath.squareRepeated(t3, t4, 31);
		FieldMath.multiplyMod(t4, t3, t1);
		FieldMath.squareRepeated(t4, t4, 32);
		FieldMath.multiplyMod(t4, t1, t4);
		FieldMath.squareRepeated(t4, t4, 62);
		FieldMath.multiplyMod(t4, t1, t4);
		FieldMath.squareRepeated(t4, t4, 4);
		FieldMath.multiplyMod(t4, t2, t4);
		FieldMath.squareRepeated(t4, t4, 32);
		FieldMath.multiplyMod(t4, x1, t4);
		FieldMath.squareRepeated(t4, t4, 62);
		// The candidate t4 is squared into t2 and returned only when that square matches x1 under
		// the C6.a_2.o test that equals also uses; otherwise the method returns null.
		FieldMath.square(t4, t2);
		if (C6.a_2.o(x1, t2)) {
			return new FieldElement(t4);
		}
		return null;
	}
	
	@Override
	public bq.c_2 o() {
		int[] r = new int[8];
		FieldMath.square(limbs, r);
		return new FieldElement(r);
	}
	
	@Override
	public bq.c_2 q(bq.c_2 other) {
		int[] r = new int[8];
		FieldMath.subtractMod(this.limbs, ((FieldElement) other).limbs, r);
		return new FieldElement(r);
	}

	@Override
	public boolean r() {
		return C6.a_2.v(limbs) ==1;
	}
	
	@Override
	public boolean equals(Object other) {
		// True for the same instance, or for another FieldElement whose limbs pass C6.a_2.o; other
		// bq.c_2 types are never equal.
		return other ==this ||
		           other instanceof FieldElement && C6.a_2.o(this.limbs, ((FieldElement) other).limbs);
	}
	
	@Override
	public BigInteger s() {
		return C6.a_2.e0(limbs);
	}
}
