/*
 * Hands media3 its extractors by returning whatever AmrExtractor.a() builds, with no state or
 * configuration of its own.
 */
package amr;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.amr.AmrExtractor;

public final class AmrExtractorsFactory implements ExtractorsFactory {
    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return AmrExtractor.a();
    }
}
