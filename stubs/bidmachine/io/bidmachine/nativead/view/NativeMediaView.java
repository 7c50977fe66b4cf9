// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// native ad's media view type, which the program's holder app.util.CallbackAdapter collects into a
// set. No native ad is ever shown, so none is made.
package io.bidmachine.nativead.view;

public class NativeMediaView {
}
