// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Only the member that the code calls: an action run with one argument.
package io.bidmachine;

public interface Executable<T> {
    void execute(T t);
}
