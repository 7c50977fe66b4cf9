// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: one of its
// embedded player's extractors, under the name the merged holder app.callback2.ActionRouter gives it.
// Nothing plays, so it reads nothing.
package extractors;

import io.bidmachine.media3.extractor.Extractor;

public final class StreamExtractor implements Extractor {
}
