// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the MRAID
// placement type that the program's merged holders (e_2 of adform.html, DialogActionTask) cast to.
// Nothing of the SDK is created here, so no value is ever passed.
package io.bidmachine.iab.mraid;

public enum MraidPlacementType {
}
