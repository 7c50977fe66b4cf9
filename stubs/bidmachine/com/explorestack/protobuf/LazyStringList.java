// Stand-in for the BidMachine ads SDK's shaded protobuf (com.explorestack.protobuf), which no
// reachable registry serves: a list of strings as protobuf keeps them; only what the holders call.
package com.explorestack.protobuf;

import java.util.List;

public interface LazyStringList extends List<String> {
    Object getRaw(int index);
}
