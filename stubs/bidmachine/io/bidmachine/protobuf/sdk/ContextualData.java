// Stand-in for the BidMachine ads SDK's contextual data message (io.bidmachine.protobuf.sdk.ContextualData),
// which no reachable registry serves. Only the builder setters that the program's holders call: they
// keep the values, and nothing is ever sent from them.
package io.bidmachine.protobuf.sdk;

public final class ContextualData {
    private ContextualData() {
    }

    public static final class Builder {
        public ImpressionData.Builder data;

        public Builder setData(ImpressionData.Builder value) {
            data = value;
            return this;
        }
    }

    public static final class ImpressionData {
        private ImpressionData() {
        }

        public static final class Builder {
            public int imimd;
            public float wp;
            public int imd;

            public Builder setImimd(int value) {
                imimd = value;
                return this;
            }

            public Builder setWp(float value) {
                wp = value;
                return this;
            }

            public Builder setImd(int value) {
                imd = value;
                return this;
            }
        }
    }
}
