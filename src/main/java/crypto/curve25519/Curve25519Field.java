/*
 * Arithmetic on field values modulo p = 2^255 − 19, each held as eight 32-bit words, least
 * significant first. Products and squares go into a sixteen-word buffer and are reduced back to
 * eight words using 2^255 ≡ 19 mod p. One conditional subtraction of p then follows. Every
 * operation writes its result into an array the caller provides.
 */
package crypto.curve25519;

import androidx.datastore.preferences.protobuf.p_2;

import bignum.Uint256;

public final class Curve25519Field {

  public static final int[] emptyWords = {};

  // p = 2^255 - 19, least significant word first
  public static final int[] modulusWords = {0xFFFFFFED, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0x7FFFFFFF};

  public static void multiply(int[] x, int[] y, int[] z) {
    // A fresh 512-bit buffer keeps the product apart from z, so z may be the same array as x or y.
    int[] tt = new int[16];
    Uint256.multiply(x, y, tt);
    reduce(tt, z);
  }

  // Reduces the 512-bit value xx modulo p into z.
  public static void reduce(int[] xx, int[] z) {
    int xx07 = xx[7];
    int prev = xx07;
    // Builds bits 255 and up of xx as an eight-word value: each word joins the top bit of the word
    // below with the word itself shifted left by one.
    for (int i = 0; i < 8; i++) {
      int next = xx[8 + i];
      z[i] = prev >>> 31 | next << 1;
      prev = next;
    }
    long c = 0L;
    // Adds 19 times that high part to the low words, since 2^255 ≡ 19; c carries each word's
    // overflow onward as an unsigned 64-bit sum.
    for (int i = 0; i < 7; i++) {
      c += (z[i] & 0xFFFFFFFFL) * 19L + (xx[i] & 0xFFFFFFFFL);
      z[i] = (int) c;
      c >>>= 32;
    }
    c += 19L * (z[7] & 0xFFFFFFFFL) + (xx[7] & 0xFFFFFFFFL);
    int z7 = (int) c;
    z[7] = z7;
    // Bit 31 of the original xx[7] was already counted in the high part, so it is taken off here.
    // Bit 31 of the new top word plus twice the remaining carry make up what lies at or above
    // 2^255. Nineteen times that amount is passed to p_2.h with z, and the returned value is added
    // to the top word's low 31 bits.
    z[7] = p_2.h(7, ((z7 >>> 31) - (xx07 >>> 31) + ((int) (c >>> 32) << 1)) * 19, z) + (z7 & 0x7FFFFFFF);
    if (Uint256.gte(z, modulusWords)) reduceModP(z);
  }

  public static void mulSmall(int x, int[] z) {

    int z_7 = z[7];
    // Treats x as a ninth word above z, so the part from bit 255 up is z[7]'s top bit joined with
    // x shifted left. For example, x = 1 with a clear top bit gives 2, and 2 · 19 = 38 goes to
    // p_2.h.
    int x_7 = (z_7 >>> 31) | (x << 1);

    int carry = (z_7 & 0x7FFFFFFF) + p_2.h(7, x_7 * 19, z);

    z[7] = carry;
    if (Uint256.gte(z, modulusWords)) {
      reduceModP(z);
    }
  }

  public static void square(int[] x, int[] z) {
    int[] tt = new int[16];
    Uint256.square(x, tt);
    reduce(tt, z);
  }

  public static void squareN(int[] x, int[] z, int n) {
    int[] tt = new int[16];
    Uint256.square(x, tt);
    reduce(tt, z);
    // The first squaring runs before the loop, so the loop does n − 1 more; n = 3 squares three
    // times in all, giving x^8.
    while (--n > 0) {
      Uint256.square(z, tt);
      reduce(tt, z);
    }
  }

  // Subtracts p from x by adding 19 and taking 2^255 off the top word.
  public static void reduceModP(int[] x) {
    long c = (x[0] & 0xFFFFFFFFL) + 19L;
    x[0] = (int) c;
    if ((c >>= 32) != 0) {
      c = p_2.q(7, 1, x);
    }
    x[7] = (int) ((x[7] & 0xFFFFFFFFL) - 0x80000000L + c);
  }

  public static void subtract(int[] x, int[] y, int[] z) {
    if (Uint256.subtract(x, y, z) != 0) {
      // A borrow means z holds x − y + 2^256. Adding p is the same as taking off 2^256 − p = 2^255
      // + 19, so 19 comes off the low word, and adding 0x80000000 to the top word removes 2^255
      // modulo 2^32.
      long c = (z[0] & 0xFFFFFFFFL) - 19L;
      z[0] = (int) c;
      if ((c >>= 32) != 0)
        c = p_2.i(7, 1, z);
      z[7] = (int) (c + (z[7] & 0xFFFFFFFFL) + 0x80000000L);
    }
  }

  public static void normalizeCopy(int[] x, int[] z) {

    // After p_2.x fills z from x, one conditional subtraction of p follows.
    p_2.x(8, 0, x, z);
    if (Uint256.gte(z, modulusWords)) reduceModP(z);
  }
}
