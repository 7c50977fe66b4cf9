// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// SDK's network request, typed by its request, response and error, which the program's registry
// (io.bidmachine.NetworkRequestRegistry) keeps by ad id. No ad is ever requested, so none is made.
package io.bidmachine.core;

public class NetworkRequest<RequestT, ResponseT, ErrorT> {
}
