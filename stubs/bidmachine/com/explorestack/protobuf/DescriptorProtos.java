// Stand-in for the BidMachine ads SDK's shaded protobuf runtime (com.explorestack.protobuf), which
// no reachable registry serves: the descriptor of protobuf's own descriptor messages. No descriptor
// data is bundled, so it describes no message types.
package com.explorestack.protobuf;

public final class DescriptorProtos {
    private static final Descriptors.FileDescriptor DESCRIPTOR = new Descriptors.FileDescriptor();

    private DescriptorProtos() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
