/*
 * Inflates raw deflate data read from a DecryptInputStream. read keeps calling inflate and refills
 * the inflater from the source whenever it needs input. pushBackUnused returns the bytes the
 * inflater did not consume to a pushback stream, so they can be read again after the entry ends.
 */
package zip.stream;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterInputStream extends BaseFilterInputStream {

    public int inputLength;
    public byte[] inputBuffer;
    public Inflater inflater;

    public byte[] singleByte2;

    public InflaterInputStream(DecryptInputStream source) {
        super(source);
        // Nowrap mode expects raw deflate data with no zlib header or checksum.
        inflater = new Inflater(true);
        // Requires the source to have allocated its buffer, and the input buffer takes the same
        // length.
        inputBuffer = new byte[source.buffer.length];
        singleByte2 = new byte[1];
    }

    @Override
    public final void pushBackUnused(PushbackInputStream in) throws IOException {
        int remaining = inflater.getRemaining();
        if (remaining > 0) {
            // Remaining input is the tail of the last fill of inputLength bytes, taken from the
            // source's copy of that chunk; for example, 512 bytes read with 40 remaining unreads
            // bytes 472 to 511.
            in.unread(source.buffer, inputLength - remaining, remaining);
        }
    }

    @Override
    public final int read() throws IOException {
        return (read(singleByte2, 0, singleByte2.length) == -1) ? -1 : singleByte2[0] & 0xff;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        Inflater inf = inflater;
        if (len == 0) {
            return 0;
        }

        try {
            int l;
            while ((l = inf.inflate(b, off, len)) == 0) {

                // A zero result with the stream finished, or waiting on a dictionary, ends the
                // read with -1; needing input triggers a refill and another attempt.
                if (inflater.finished() || inf.needsDictionary()) {
                    return -1;
                } else if (inf.needsInput()) {
                    fill();
                }
            }
            return l;
        } catch (DataFormatException e) {

            throw (new IOException(e));
        }
    }

    private void fill() throws IOException {
        byte[] inputBuffer = this.inputBuffer;
        int length = inputBuffer.length;

        int l = source.read(inputBuffer, 0, length);
        inputLength = l;
        if (l != -1) {
            inflater.setInput(inputBuffer, 0, l);
            return;
        }

        // Running out of source data before the deflate stream finishes is an error, not end of
        // stream.
        throw new EOFException("Unexpected end of ZLIB input stream");
    }
}
