// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// SDK's error processor, with the provider step that the program's merged holder
// (io.bidmachine.HyBidInfoListener) calls. The SDK is never started, so there is none to give.
package io.bidmachine;

public class ErrorProcessor {
    public static final class Provider {
        private Provider() {
        }

        public static Object provide(ErrorProcessor processor) {
            return null;
        }
    }
}
