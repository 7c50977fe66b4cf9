/*
 * Forwards a read to MediaParser.InputReader and returns its count of bytes stored into buf from
 * off, up to len.
 */
package app.async;

import android.media.MediaParser.InputReader;

import java.io.IOException;

public final class InputReaderRead {
    public static int read(InputReader reader, byte[] buf, int off, int len) throws IOException {
        return reader.read(buf, off, len);
    }
}
