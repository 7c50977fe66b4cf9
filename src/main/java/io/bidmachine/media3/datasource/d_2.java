package io.bidmachine.media3.datasource;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A {@link UploadDataProvider} that uploads data from a byte array.
 */
public final class d_2 extends UploadDataProvider {

    /**
     * This is the caller's array itself, not a copy, so changing it later changes what is
     * uploaded.
     */
    private final byte[] data;
    private int position;

    /** Constructs a new provider to upload the data in {@code bytes}. */
    public d_2(byte[] bytes) {
        data = bytes;
    }

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        // Copy as much as we can to the given buffer.
        int bytesToRead = Math.min(byteBuffer.remaining(), data.length - position);
        // The count is the smaller of the free buffer space and the unsent bytes. With 8 free and
        // 5 left, 5 are copied. Once all bytes are sent, the count is 0.
        byteBuffer.put(data, position, bytesToRead);
        position += bytesToRead;
        b_2.e(uploadDataSink);
    }

    @Override
    public void rewind(UploadDataSink uploadDataSink) throws IOException {
        // Resetting to 0 makes the next read start again from the first byte.
        position = 0;
        uploadDataSink.onRewindSucceeded();
    }
}
