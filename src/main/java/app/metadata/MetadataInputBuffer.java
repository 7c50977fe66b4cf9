package app.metadata;

import decoder.SampleBuffer;

/**
 * Input buffer for metadata decoding.
 */
public final class MetadataInputBuffer extends SampleBuffer
{
    /**
     * Sample timestamp, in microseconds.
     */
    public long timeUs;
    public MetadataInputBuffer(int bufferReplacementMode)
    {
        super(bufferReplacementMode);
    }
}
