// Stand-in for the BidMachine ads SDK's token request message (io.bidmachine.protobuf.RequestTokenPayload),
// which no reachable registry serves. Only the builder setter that the program's holders call: it keeps
// the value, and no token is ever requested.
package io.bidmachine.protobuf;

import io.bidmachine.protobuf.sdk.Device;

public final class RequestTokenPayload {
    private RequestTokenPayload() {
    }

    public static final class Builder {
        public Device.Builder deviceData;

        public Builder setDeviceData(Device.Builder value) {
            deviceData = value;
            return this;
        }
    }
}
