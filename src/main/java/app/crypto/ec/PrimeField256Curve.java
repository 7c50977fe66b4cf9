/*
 * Concrete bq.b_2.b_3 curve whose order and constructor constants are non-negative BigIntegers
 * built from the bytes e_2.a returns. g is its route from BigInteger to FieldElement, points are
 * PrimeField256Point instances, and each curve instance keeps its own point at infinity with null
 * coordinates.
 */
package app.crypto.ec;

import Aq.e_2;

import java.math.BigInteger;

public final class PrimeField256Curve extends bq.b_2.b_3 {
	public static final BigInteger order   = new BigInteger(1, e_2.a(""));
	public final PrimeField256Point infinity = new PrimeField256Point(this, null, null, false);
	
	public PrimeField256Curve() {
		super(order);
		// b and c pass through g, so they are range-checked and held as FieldElements, while d and
		// e stay BigIntegers.
		b = g(new BigInteger(1, e_2.a("")));
		c = g(new BigInteger(1, e_2.a("")));
		d = new BigInteger(1, e_2.a(""));
		e = BigInteger.valueOf(1);
		f = 2;
	}
	
	@Override
	public bq.b_2 a() {
		return new PrimeField256Curve();
	}
	
	@Override
	public bq.d_2 c(bq.c_2 affineXCoord, bq.c_2 affineYCoord, boolean affine) {
		return new PrimeField256Point(this, affineXCoord, affineYCoord, affine);
	}
	
	@Override
	public bq.c_2 g(BigInteger x) {
		FieldElement z = new FieldElement(0);
		// Null, negative, or at least FieldElement.order throws; z keeps null limbs until x2 is
		// assigned after these checks.
		if(x ==null || x.signum() <0 || x.compareTo(FieldElement.order) >=0) {
			throw new IllegalArgumentException("");
		}
		int[] x2 = C6.a_2.r(x);
		// reduce values that are not below the modulus
		if(x2[7] >>>1 >=Integer.MAX_VALUE && C6.a_2.y(x2, FieldMath.ZERO_LIMBS)) {
			C6.a_2.a0(FieldMath.ZERO_LIMBS,x2);
		}
		z.limbs =x2;
		return z;
	}
	
	@Override
	public int h() {
		return order.bitLength();
	}
	
	@Override
	public bq.d_2 i() {
		return infinity;
	}
	
	@Override
	public boolean k(int i) {
		// True only for 2, the value the constructor stores in f.
		return i ==2;
	}
}
