// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: a message of
// its bundled protobuf runtime, under the name the merged holder app.storage.MultiCallback gives it.
// No message is ever built, so there is nothing to write.
package app.proto;

public interface ProtoMessage {
    byte[] toByteArray();
}
