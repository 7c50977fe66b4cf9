package collect;

import geometry.PackedFloats;

public final class Hashing {
    // Packs the bit patterns of two floats into one long, the first in the high half
    public static final long packFloats(float f, float f2) {
        long floatToIntBits = ((long) Float.floatToIntBits(f)) << 32;
        // The mask drops the sign extension of a negative f2 so it cannot overwrite f's bits in
        // the high half.
        long packed = (((long) Float.floatToIntBits(f2)) & 4294967295L) | floatToIntBits;
        int packedDefault = PackedFloats.DEFAULT;
        return packed;
    }

    // Murmur3 mixing constants
    public static int mixHash(int hashCode) {
        // Multiply, rotate left by 15, then multiply again; the long products are truncated back
        // to int.
        return (int) (((long) Integer.rotateLeft((int) (((long) hashCode) * -862048943), 15)) * 461845907);
    }

    public static int hashObject(Object obj) {
        // Null hashes as 0 before mixing.
        return mixHash(obj == null ? 0 : obj.hashCode());
    }
}
