/*
 * Reads entry bytes through a size-limited source and runs each chunk, in place, through a
 * processor built by the subclass. The constructor takes the header's size value, or the config's
 * frameRate when that value is 3. Only when the result is 2 does it keep a 512-byte buffer. That
 * buffer holds a copy of each chunk as read, which InflaterInputStream later reads back.
 */
package zip.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import app.crypto.StreamProcessor;
import errors.ArchiveException;
import app.data.EncoderConfig;
import app.data.VideoPacket;

public abstract class DecryptInputStream<T extends StreamProcessor> extends InputStream {
    public final SizeLimitedInputStream source;
    public final T decryptor;

    public byte[] buffer;
    public final byte[] singleByte = new byte[1];
    public final VideoPacket header;

    public DecryptInputStream(SizeLimitedInputStream source, VideoPacket header, char[] password) throws IOException, ArchiveException {
        this.source = source;
        // createDecryptor runs before header is assigned, so an override must use its parameter,
        // not the field.
        this.decryptor = createDecryptor(header, password);
        this.header = header;

        int size = header.size;

        // A value of 3 requires the config; without it, construction fails with ArchiveException.
        if (header.size == 3) {
            EncoderConfig config = header.config;
            if (config == null) {
                throw new ArchiveException("AesExtraDataRecord not present in localheader for aes encrypted data");
            }

            size = config.frameRate;
        }

        if (size == 2) {
            buffer = new byte[512];
        }
    }

    public abstract T createDecryptor(VideoPacket header, char[] password) throws IOException, ArchiveException;

    public void pushBackUnused(PushbackInputStream in) throws IOException {

    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public int read() throws IOException {
        return (read(singleByte) == -1) ? -1 : singleByte[0] & 0xff;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int l = source.read(b, off, len);

        if (l > 0) {
            if (buffer != null) {
                // The copy is taken before processing, so buffer keeps the bytes as they came from
                // the source.
                System.arraycopy(b, 0, buffer, 0, l);
            }

            // Processing works in the caller's array, so b holds the processed bytes on return.
            decryptor.process(off, l, b);
        }

        return l;
    }
}
