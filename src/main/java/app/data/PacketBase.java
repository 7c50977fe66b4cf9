/*
 * Fields shared by audio and video packets: timing, payload, chunks, flags and the encoder config.
 * Subclasses set the type tag, 1 for video and 3 for audio.
 */
package app.data;

import app.compression.CompressionMode;

import java.util.List;

public abstract class PacketBase extends BaseRecord {
    public long duration = 0L;
    public boolean lastPacket;
    public String mimeType;
    public TimeInfo format;
    /**
     * dts and pts both start at 0 until a producer fills them in.
     */
    public long dts = 0L;
    public byte[] extraData;

    public boolean keyFrame;
    public long pts = 0L;
    public List<PayloadChunk> chunks;
    public byte[] payload;
    public long timestamp;

    public boolean corrupted;

    public EncoderConfig config;

    public boolean discardable;

    public int size;
    /**
     * Starts as CompressionMode.NONE, so state is never null for a new packet.
     */
    public CompressionMode state = CompressionMode.NONE;
    public int streamIndex;
    public int flags;

    public PacketBase() {
    }
}
