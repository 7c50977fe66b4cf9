// Stand-in for the BidMachine ads SDK's AdCOM message file (com.explorestack.protobuf.adcom),
// which no reachable registry serves. Only the descriptor step that the code names; it describes
// no enum types.
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.Descriptors;

public final class AdcomProto {
    private static final Descriptors.FileDescriptor DESCRIPTOR = new Descriptors.FileDescriptor();

    private AdcomProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
