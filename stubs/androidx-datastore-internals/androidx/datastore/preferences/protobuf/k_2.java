// Stand-in for an internal of AndroidX DataStore's shaded protobuf runtime (androidx.datastore.preferences.protobuf,
// under a shortened name), which the build's class path does not carry: its writer's size step, the
// size of a value as an unsigned varint.
package androidx.datastore.preferences.protobuf;

public final class k_2 {
    private k_2() {
    }

    /** Bytes that the value takes as an unsigned varint (1 to 5). */
    public static int w(int value) {
        if ((value & -128) == 0) return 1;
        if ((value & -16384) == 0) return 2;
        if ((value & -2097152) == 0) return 3;
        if ((value & -268435456) == 0) return 4;
        return 5;
    }
}
