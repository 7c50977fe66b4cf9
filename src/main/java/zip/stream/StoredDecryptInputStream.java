/*
 * A decrypt stream whose processor changes nothing, so bytes pass through as read while the base
 * class still applies its header checks and buffering.
 */
package zip.stream;

import java.io.IOException;

import app.crypto.StreamProcessor;
import errors.ArchiveException;
import app.data.VideoPacket;

public final class StoredDecryptInputStream extends DecryptInputStream {

    public static final class NoOpDecryptor implements StreamProcessor {

        /**
         * Reports the whole length as processed and leaves the bytes untouched.
         */
        @Override
        public final int process(int offset, int length, byte[] bytes) {
            return length;
        }
    }

    public StoredDecryptInputStream(SizeLimitedInputStream source, VideoPacket header, char[] password) throws IOException, ArchiveException {
        super(source, header, password);
    }

    @Override
    public final StreamProcessor createDecryptor(VideoPacket header, char[] password) {
        return new NoOpDecryptor();
    }
}
