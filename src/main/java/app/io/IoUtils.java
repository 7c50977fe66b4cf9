/*
 * Stateless stream, array and formatting helpers, plus thin wrappers that forward to
 * android.system.Os and MediaMetadataRetriever. Both copy methods share an 8192-byte buffer size
 * and neither closes its streams.
 */
package app.io;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class IoUtils {
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * Swallows checked exceptions from close, but rethrows runtime exceptions unchanged. A null
     * argument does nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ex) {}
        }
    }

    /** The value held within [min, max]. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Produces two lowercase hex digits per byte, with negative bytes taken as unsigned. So {0x0A,
     * -1} gives "0aff".
     */
    public static String toHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i2 = 0; i2 < bArr.length; i2++) {
            sb.append(String.format("%02x", new Object[]{Byte.valueOf(bArr[i2])}));
        }
        return sb.toString();
    }

    /**
     * Widens an int[] into a new long[]. A long[] is returned as the same array, and any other
     * value gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] iArr = (int[]) serializable;
            long[] jArr = new long[iArr.length];
            for (int i2 = 0; i2 < iArr.length; i2++) {
                jArr[i2] = (long) iArr[i2];
            }
            return jArr;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    public static final class FileDescriptorOs {
        public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
            Os.close(fileDescriptor);
        }

        /**
         * The third argument is the whence mode passed straight to lseek. The return value is the
         * resulting offset.
         */
        public static long seek(FileDescriptor fileDescriptor, long j2, int i2) throws ErrnoException {
            return Os.lseek(fileDescriptor, j2, i2);
        }
    }

    public static final class MediaRetrieverCompat {
        public static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
            mediaMetadataRetriever.setDataSource(mediaDataSource);
        }
    }

    /**
     * Copies exactly the requested count in chunks of at most 8192 bytes: 10000 is copied as 8192
     * then 1808. A read that returns fewer bytes than asked for throws, even if more data would
     * follow. A count of zero or less copies nothing.
     */
    public static void copyBytes(StreamOps.Reader reader, StreamOps.Writer writer, int i2) throws IOException {
        byte[] bArr = new byte[DEFAULT_BUFFER_SIZE];
        int i3 = i2;
        while (i3 > 0) {
            int min = Math.min(i3, DEFAULT_BUFFER_SIZE);
            int read = reader.read(bArr, 0, min);
            if (read == min) {
                i3 -= read;
                writer.write(bArr, 0, read);
            } else {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
        }
    }

    /**
     * Copies until read returns -1. Neither stream is flushed or closed here.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[DEFAULT_BUFFER_SIZE];
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                outputStream.write(bArr, 0, read);
            } else {
                return;
            }
        }
    }
}
