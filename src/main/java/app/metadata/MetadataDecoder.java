package app.metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

import app.common.Assertions;

public abstract class MetadataDecoder
{
    /**
     * Decodes the {@link Metadata} in the buffer and returns it as a {@link Metadata} object.
     *
     * @return A {@link Metadata} object containing the decoded entries, or {@code null}.
     */
    @Nullable
    public abstract Metadata decode (MetadataInputBuffer inputBuffer, ByteBuffer buffer);

    /**
     * Decodes the {@link Metadata} of the inputBuffer and returns it as a {@link Metadata} object.
     *
     * @return A {@link Metadata} object containing the decoded entries, or {@code null} if the
     * buffer couldn't be decoded or if the buffer should be ignored by the decoder.
     */
    @Nullable
    public final Metadata decode (MetadataInputBuffer inputBuffer)
    {
        final var buffer = inputBuffer.data;
        // Subclasses may read buffer.array() from index 0, so the data must start at position 0 of
        // an array-backed buffer with no offset.
        Assertions.checkArgument (buffer.position () == 0 && buffer.hasArray () && buffer.arrayOffset () == 0);
        // Decode-only buffers (flag Integer.MIN_VALUE) return null without reaching the subclass
        // decoder.
        return inputBuffer.isDecodeOnly () ? null : decode (inputBuffer, buffer);
    }
}
