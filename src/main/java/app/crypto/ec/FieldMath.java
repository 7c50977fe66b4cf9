/*
 * Arithmetic on eight-limb arrays for FieldElement, each routine writing its result into a
 * caller-supplied array z. Multiplication and squaring fill a 16-limb buffer and pass it to
 * reduceWide, which folds the upper eight limbs into the lower eight and hands the leftover carry
 * to reduceCarry. addMod and reduceCarry end with the same top-limb test that calls
 * incrementReduce, and incrementReduce and subtractMod move z by the same constant, 2^224 + 2^96 -
 * 2^64 + 1, in opposite directions, both wrapping modulo 2^256.
 */
package app.crypto.ec;

/**
 * Modular arithmetic on 256-bit values held as eight 32-bit limbs, least significant limb first.
 */
public final class FieldMath {
	public static final int[] ZERO_LIMBS = {};
	public static final int[] EMPTY_LIMBS = {};
	
	public static void addMod(int[] x, int[] y, int[] z) {
		// A logical shift right by one caps at Integer.MAX_VALUE, so this holds only for z[7] of
		// 0xFFFFFFFE or 0xFFFFFFFF; since && binds tighter than ||, incrementReduce runs when
		// C6.a_2.c returns nonzero, or when both the top-limb test and C6.a_2.y hold.
		if (C6.a_2.c(x, y, z) != 0 || ((z[7] >>> 1) >= Integer.MAX_VALUE)
		    && C6.a_2.y(z, ZERO_LIMBS)) {
			
			incrementReduce(z);
		}
	}
	
	/**
	 * Adds 2^224 + 2^96 - 2^64 + 1 to x in place, as +1 at limb 0, -1 at limb 2, +1 at limb 3 and
	 * +1 at limb 7; a carry out of limb 7 is dropped.
	 */
	public static void incrementReduce(int[] x) {
		long carry = 1L;
		{
			carry += (x[0] & 0xFFFFFFFFL);
			x[0]    = (int) carry;
			carry >>= 32;
		}
		{
			carry += (x[1] & 0xFFFFFFFFL);
			x[1]    = (int) carry;
			carry >>= 32;
		}
		
		{
			// carry is a signed long and >>= is arithmetic, so a limb 2 below zero leaves carry at
			// -1, a borrow taken from limb 3.
			carry += (x[2] & 0xFFFFFFFFL) - 1L;
			x[2]    = (int) carry;
			carry >>= 32;
		}
		{
			carry += (x[3] & 0xFFFFFFFFL) + 1L;
			x[3]    = (int) carry;
			carry >>= 32;
		}
		// After limb 3 the carry is only 0 or 1, because x[3] + 1 plus an incoming carry of at
		// least -1 is never negative; at 0, limbs 4 to 6 would not change, so they are skipped.
		if (carry != 0) {
			carry += (x[4] & 0xFFFFFFFFL);
			x[4]    = (int) carry;
			carry >>= 32;
			carry += (x[5] & 0xFFFFFFFFL);
			x[5]    = (int) carry;
			carry >>= 32;
			carry += (x[6] & 0xFFFFFFFFL);
			x[6]    = (int) carry;
			carry >>= 32;
		}
		carry    += (x[7] & 0xFFFFFFFFL) + 1L;
		x[7]      = (int) carry;
	}
	
	/**
	 * z is first written by reduceWide after C6.a_2.M has returned, which is why FieldElement can
	 * pass one array as both x and z.
	 */
	public static void multiplyMod(int[] x, int[] y, int[] z) {
		int[] r = new int[16];
		C6.a_2.M(x, y, r);
		reduceWide(r, z);
	}
	
	/**
	 * Reduces the 16-limb value r into the 8-limb result z.
	 */
	public static void reduceWide(int[] r, int[] z) {
		// Each high limb is read as unsigned into a long, so sums of a dozen or so 32-bit terms
		// stay well inside the signed long range.
		long t8  = r[8]  & 0xFFFFFFFFL;
		long t9  = r[9]  & 0xFFFFFFFFL;
		long t10 = r[10] & 0xFFFFFFFFL;
		long t11 = r[11] & 0xFFFFFFFFL;
		long t12 = r[12] & 0xFFFFFFFFL;
		long t13 = r[13] & 0xFFFFFFFFL;
		long t14 = r[14] & 0xFFFFFFFFL;
		long t15 = r[15] & 0xFFFFFFFFL;
		
		// partial sums of the high limbs shared by several output limbs
		long t0 = t10 + t11;
		long t1 = t13 + t14;
		long t2 = t1 + (t15 << 1);
		long t3 = t8 + t9 + t1;
		long t4 = t0 + (t12 + t15) + t3;
		
		// Each output limb adds r[i] to a fixed mix of high limbs; terms that subtract, as z[2]
		// does with t3, can go negative, and the arithmetic shift passes that on as a negative
		// carry.
		long carry;
		carry  = (r[0] & 0xFFFFFFFFL) + t4 + t13 + t14 + t15;
		z[0]   = (int) carry;
		carry >>= 32;
		carry += (r[1] & 0xFFFFFFFFL) + t4 - t8 + t14 + t15;
		z[1]   = (int) carry;
		carry >>= 32;
		carry += (r[2] & 0xFFFFFFFFL) - t3;
		z[2]   = (int) carry;
		carry >>= 32;
		carry += (r[3] & 0xFFFFFFFFL) + t4 - t9 - t10 + t13;
		z[3]   = (int) carry;
		carry >>= 32;
		carry += (r[4] & 0xFFFFFFFFL) + t4 - t0 - t8 + t14;
		z[4]   = (int) carry;
		carry >>= 32;
		carry += (r[5] & 0xFFFFFFFFL) + t2 + t10;
		z[5]   = (int) carry;
		carry >>= 32;
		carry += (r[6] & 0xFFFFFFFFL) + t11 + t14 + t15;
		z[6]   = (int) carry;
		carry >>= 32;
		carry += (r[7] & 0xFFFFFFFFL) + t4 + t2 + t12;
		z[7]   = (int) carry;
		carry >>= 32;
		
		// Whatever remains above limb 7 after this single pass goes to reduceCarry as an int.
		reduceCarry((int) carry, z);
	}
	
	/**
	 * Adds carry7, read as unsigned, times 2^224 + 2^96 - 2^64 + 1 to z with the limb pattern of
	 * incrementReduce, then applies the shared top-limb test, which may add the constant once
	 * more; with carry7 zero only the test runs.
	 */
	public static void reduceCarry(int carry7, int[] z) {
		long tt = carry7 & 0xFFFFFFFFL;
		long carry;
		if (carry7 != 0) {
			carry = tt;
			carry += (z[0] & 0xFFFFFFFFL);
			z[0] = (int) carry;
			carry >>= 32;
			// A zero carry means the next limbs would not change, so limb 1 here, and limbs 4 to 6
			// below, are skipped.
			if (carry != 0) {
				carry += (z[1] & 0xFFFFFFFFL);
				z[1] = (int) carry;
				carry >>= 32;
			}
			carry += (z[2] & 0xFFFFFFFFL) - tt;
			z[2]  = (int) carry;
			carry >>= 32;
			carry += (z[3] & 0xFFFFFFFFL) + tt;
			z[3]  = (int) carry;
			carry >>= 32;
			
			if (carry != 0) {
				carry += (z[4] & 0xFFFFFFFFL);
				z[4] = (int) carry;
				carry >>= 32;
				carry += (z[5] & 0xFFFFFFFFL);
				z[5] = (int) carry;
				carry >>= 32;
				carry += (z[6] & 0xFFFFFFFFL);
				z[6] = (int) carry;
				carry >>= 32;
			}
			carry += (z[7] & 0xFFFFFFFFL) + tt;
			z[7] = (int) carry;
			carry >>= 32;
		} else {
			carry = 0;
		}
		if ((carry != 0) || ((z[7] >>> 1) >= Integer.MAX_VALUE)
		    && C6.a_2.y(z, ZERO_LIMBS)) {
			
			incrementReduce(z);
		}
	}
	
	public static void square(int[] x, int[] z) {
		int[] r = new int[16];
		C6.a_2.T(x, r);
		reduceWide(r, z);
	}
	
	/**
	 * Repeats the steps of square reps times with one 16-limb buffer; the loop reduces before
	 * testing reps, so reps of 2 gives two rounds and reps of 0 or below still gives one.
	 */
	public static void squareRepeated(int[] x, int[] z, int reps) {
		int[] r = new int[16];
		C6.a_2.T(x, r);
		for (; ; ) {
			reduceWide(r, z);
			if (--reps <= 0) {
				break;
			}
			C6.a_2.T(z, r);
		}
	}
	
	/**
	 * Only when C6.a_2.Y returns nonzero, subtracts 2^224 + 2^96 - 2^64 + 1 from z modulo 2^256:
	 * -1 at limbs 0, 3 and 7 and +1 at limb 2, the reverse of incrementReduce.
	 */
	public static void subtractMod(int[] x, int[] y, int[] z) {
		if (C6.a_2.Y(x, y, z) != 0) {
			long carry;
			{
				carry  = (z[0] & 0xFFFFFFFFL) - 1L;
				z[0]     = (int) carry;
				carry  >>= 32;
			}
			if (carry != 0) {
				carry  += (z[1] & 0xFFFFFFFFL);
				z[1]     = (int) carry;
				carry  >>= 32;
			}
			{
				carry  += (z[2] & 0xFFFFFFFFL) + 1L;
				z[2]     = (int) carry;
				carry  >>= 32;
				carry  += (z[3] & 0xFFFFFFFFL) - 1L;
				z[3]     = (int) carry;
				carry  >>= 32;
			}
			if (carry != 0) {
				carry += (z[4] & 0xFFFFFFFFL);
				z[4]   = (int) carry;
				carry >>= 32;
				carry += (z[5] & 0xFFFFFFFFL);
				z[5]   = (int) carry;
				carry >>= 32;
				carry += (z[6] & 0xFFFFFFFFL);
				z[6]   = (int) carry;
				carry >>= 32;
			}
			carry    += (z[7] & 0xFFFFFFFFL) - 1L;
			z[7]      = (int) carry;
		}
	}
}
