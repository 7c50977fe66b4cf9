// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: one of
// its embedded player's media extractors, under the name that the program's holder
// app.dispatch4.DispatchAdapter gives it (its single-format factory builds it). Nothing plays, so
// it is never used.
package app.extractor.formats;

import io.bidmachine.media3.extractor.Extractor;

public final class SyncExtractor implements Extractor {
}
