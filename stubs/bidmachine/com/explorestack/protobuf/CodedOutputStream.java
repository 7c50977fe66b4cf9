// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// protocol-buffer writer of its bundled protobuf runtime (com.explorestack.protobuf). Only the
// size step that the program's helper calls, computed as protobuf computes it.
package com.explorestack.protobuf;

public abstract class CodedOutputStream {
    /** The bytes of value as an unsigned varint: 1 up to 127, ..., 5 for a negative value. */
    public static int computeUInt32SizeNoTag(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }
}
