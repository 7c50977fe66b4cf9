// Stand-in for the BidMachine ads SDK's device message (io.bidmachine.protobuf.sdk.Device), which no
// reachable registry serves. Only the builder setters that the program's holders call: they keep the
// values, and no request is ever built or sent from them.
package io.bidmachine.protobuf.sdk;

/**
 * Each builder setter stores its value in a public field and returns the same builder for
 * chaining. Unlike protobuf-generated builders, whose string setters throw NullPointerException on
 * null, these setters accept null, and the builder has no build step.
 */
public final class Device {
    private Device() {
    }

    public static final class Builder {
        public boolean airplane;
        public String devicename;
        public boolean dnd;
        public boolean headset;
        public boolean ringmute;
        public String timezone;
        public String ifv;
        public String cpuvendor;
        public long totalmem;

        public boolean batterysaver;

        public Builder setBatterysaver(boolean value) {
            batterysaver = value;
            return this;
        }

        public Builder setAirplane(boolean value) {
            airplane = value;
            return this;
        }

        public Builder setDevicename(String value) {
            devicename = value;
            return this;
        }

        public Builder setDnd(boolean value) {
            dnd = value;
            return this;
        }

        public Builder setHeadset(boolean value) {
            headset = value;
            return this;
        }

        public String headsetname;

        public Builder setHeadsetname(String value) {
            headsetname = value;
            return this;
        }

        public Builder setRingmute(boolean value) {
            ringmute = value;
            return this;
        }

        public Builder setTimezone(String value) {
            timezone = value;
            return this;
        }

        public Builder setIfv(String value) {
            ifv = value;
            return this;
        }

        public Builder setCpuvendor(String value) {
            cpuvendor = value;
            return this;
        }

        public Builder setTotalmem(long value) {
            totalmem = value;
            return this;
        }

        public String gpuname;
        public String gpuvendor;
        public String cpuname;
        public boolean charging;
        public long freemem;

        public Builder setGpuname(String value) {
            gpuname = value;
            return this;
        }

        public Builder setGpuvendor(String value) {
            gpuvendor = value;
            return this;
        }

        public Builder setCpuname(String value) {
            cpuname = value;
            return this;
        }

        public Builder setCharging(boolean value) {
            charging = value;
            return this;
        }

        public Builder setFreemem(long value) {
            freemem = value;
            return this;
        }

        public com.explorestack.protobuf.adcom.Context.Device.Connection connection;

        public Builder setConnection(com.explorestack.protobuf.adcom.Context.Device.Connection value) {
            connection = value;
            return this;
        }
    }
}
