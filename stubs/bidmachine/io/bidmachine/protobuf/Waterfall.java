// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// waterfall protocol message, with only the nested types that the program's merged holders cast
// to. No waterfall is ever received, so nothing of it is created.
package io.bidmachine.protobuf;

public final class Waterfall {
    private Waterfall() {
    }

    public static final class Result {
        private Result() {
        }

        public static final class EstimatedPrice {
            private EstimatedPrice() {
            }
        }
    }

    public static final class Configuration {
        private Configuration() {
        }

        public static final class AdUnit {
            private AdUnit() {
            }
        }
    }
}
