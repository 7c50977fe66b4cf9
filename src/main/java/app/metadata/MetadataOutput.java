package app.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Receives {@link Metadata} output.
 */
public interface MetadataOutput
{
    /**
     * Called with decoded metadata.
     *
     * @param metadata The metadata.
     */
    void onMetadata(Metadata metadata);
}
