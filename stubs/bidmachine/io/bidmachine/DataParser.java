// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Only the member that the code calls: the SDK's parsing of its own stored data. The SDK is not
// here, so there is never any data of it to parse.
package io.bidmachine;

public final class DataParser {
    private DataParser() {
    }

    public static Object decode(String data) {
        return null;
    }

    public static Object parse(String data) {
        return null;
    }
}
