/*
 * Packet carrying audio samples with rate, channel count and codec.
 */
package app.data;

public final class AudioPacket extends PacketBase {
    public long position;
    public int sampleRate;
    public int channels;
    public byte[] samples;
    public String codec;

    {
        // Instance initializers run before the constructor body, so every AudioPacket has type 3.
        this.type = 3;
    }

    public AudioPacket() {
    }
}
