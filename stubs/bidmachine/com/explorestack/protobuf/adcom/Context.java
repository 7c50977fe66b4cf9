// Stand-in for the BidMachine ads SDK's AdCOM request messages (com.explorestack.protobuf.adcom),
// which no reachable registry serves. Only the builders and setters that the code calls: they keep
// the values, and no request is ever built or sent from them.
package com.explorestack.protobuf.adcom;

public final class Context {
    private Context() {
    }

    public static final class Device {
        private Device() {
        }

        public static final class Builder {
            public String ua;
            public String carrier;
            public String lang;
            public String mccmnc;
            public String model;
            public String hwv;
            public Connection connection;

            /**
             * Unlike generated protobuf setters, which throw NullPointerException on a null value,
             * each setter in this stub stores null as given; setConnection does the same.
             */
            public Builder setUa(String value) {
                ua = value;
                return this;
            }

            public Builder setCarrier(String value) {
                carrier = value;
                return this;
            }

            public Builder setLang(String value) {
                lang = value;
                return this;
            }

            public Builder setMccmnc(String value) {
                mccmnc = value;
                return this;
            }

            public Builder setModel(String value) {
                model = value;
                return this;
            }

            public Builder setHwv(String value) {
                hwv = value;
                return this;
            }

            public Builder setConnection(Connection value) {
                connection = value;
                return this;
            }
        }

        public static final class Connection {
            public final ConnectionType type;
            public final boolean vpn;
            public final boolean proxy;

            private Connection(Builder builder) {
                type = builder.type;
                vpn = builder.vpn;
                proxy = builder.proxy;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private ConnectionType type;
                private boolean vpn;
                private boolean proxy;

                /**
                 * A null type is kept here, while the generated protobuf enum setter throws
                 * NullPointerException.
                 */
                public Builder setType(ConnectionType value) {
                    type = value;
                    return this;
                }

                public Builder setVpn(boolean value) {
                    vpn = value;
                    return this;
                }

                public Builder setProxy(boolean value) {
                    proxy = value;
                    return this;
                }

                public Connection build() {
                    return new Connection(this);
                }
            }
        }
    }
}
