// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the init
// request protocol message, with only the platform-data builder steps that the program's holders
// (app.ui.listener ActivityActionHandler, DeleteTaskHandler) call. The SDK is never started, so no
// request is built; the builder keeps what it is given.
package io.bidmachine.protobuf;

public final class InitRequest {
    public static final class AndroidPlatformData {
        public static final class Builder {
            public int minApiLevel;
            public String kotlinVersion;

            public Builder setMinApiLevel(int value) {
                this.minApiLevel = value;
                return this;
            }

            public Builder setKotlinVersion(String value) {
                this.kotlinVersion = value;
                return this;
            }
        }
    }
}
