// Stand-in for the BidMachine ads SDK's session message (io.bidmachine.protobuf.sdk.Session), which no
// reachable registry serves. Only the builder members that the program's holders call: they keep the
// values, and nothing is ever sent from them.
package io.bidmachine.protobuf.sdk;

public final class Session {
    private Session() {
    }

    public static final class Builder {
        public Context.Builder context;

        public Builder setContext(Context.Builder value) {
            context = value;
            return this;
        }
    }

    public static final class Context {
        private Context() {
        }

        public static final class Builder {
            public final java.util.List<ContextualData.Builder> data = new java.util.ArrayList<>();

            public Builder addData(ContextualData.Builder value) {
                data.add(value);
                return this;
            }
        }
    }
}
