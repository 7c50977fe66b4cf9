// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its
// one-method function type, which the program's merged holders implement.
package io.bidmachine;

public interface Function<F, T> {
    T apply(F input);
}
