// Stand-in for the BidMachine ads SDK's shaded protobuf (com.explorestack.protobuf), which no
// reachable registry serves: the base of generated messages, with the static step the holders call.
package com.explorestack.protobuf;

import java.io.IOException;

public abstract class GeneratedMessageV3 {
    /** No message is ever written, so nothing is written. */
    public static void writeString(CodedOutputStream output, int fieldNumber, Object value) throws IOException {
    }
}
