// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Only the member that the code calls: a value worked out when first asked for.
package io.bidmachine.utils.lazy;

public interface LazyValue<T> {
    T get();
}
