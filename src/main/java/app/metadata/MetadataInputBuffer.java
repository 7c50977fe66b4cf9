/*
 * Metadata input buffer that passes its replacement mode straight to DecoderInputBuffer.
 */
package app.metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * Input buffer for metadata decoding.
 */
public final class MetadataInputBuffer extends DecoderInputBuffer
{
    public MetadataInputBuffer(int bufferReplacementMode)
    {
        super(bufferReplacementMode);
    }
}
