// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the data
// of a native ad's privacy sheet, the type that the program's merged holder
// weather.debug.ActionClickListener casts to. No native ad is ever shown, so none is made.
package io.bidmachine;

public class PrivacySheetData {
}
