// Stand-in for the BidMachine ads SDK's AdCOM request messages (com.explorestack.protobuf.adcom),
// which no reachable registry serves. The code only passes a connection type through; it names
// none of the values.
package com.explorestack.protobuf.adcom;

public enum ConnectionType {
}
