// Stand-in for the BidMachine ads SDK's app message (io.bidmachine.protobuf.sdk.App), which no
// reachable registry serves. Only the builder setters that the program's holders call: they keep the
// values, and nothing is ever sent from them.
package io.bidmachine.protobuf.sdk;

public final class App {
    private App() {
    }

    public static final class Builder {
        public String storecat;
        public String fmwname;

        public Builder setStorecat(String value) {
            storecat = value;
            return this;
        }

        public Builder setFmwname(String value) {
            fmwname = value;
            return this;
        }
    }
}
