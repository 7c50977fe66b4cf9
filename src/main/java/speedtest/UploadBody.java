/*
 * Supplies a fixed byte array as an OkHttp request body of type application/octet-stream,
 * reporting the array's full length as the content length and writing it into the sink's buffer in
 * 10240-byte pieces.
 */
package speedtest;

import androidx.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class UploadBody extends RequestBody {
    /**
     * Stored by reference, so changes to the caller's array change what later rounds send.
     */
    public final byte[] data;
    public final String mediaType;

    public UploadBody(byte[] data) {
        this.data = data;
        this.mediaType = "application/octet-stream";
    }

    @Override
    public final MediaType contentType() {
        String value = this.mediaType;
        return MediaType.get(value);
    }

    @Override
    public final long contentLength() {
        return this.data.length;
    }

    @Override
    public final void writeTo(@NonNull BufferedSink sink) throws java.io.IOException {
        // Writes the data in chunks of 10240 bytes; the last chunk takes the remainder.
        int dataLength = this.data.length;
        int i = 0;
        // Rounds up: 25000 bytes give 2 + 1 = 3 chunks of 10240, 10240 and 4520 bytes; an empty
        // array gives 0 chunks and writes nothing.
        int chunkCount = dataLength / 10240 + (dataLength % 10240 != 0 ? 1 : 0);
        int offset = 0;
        while (i < chunkCount) {
            if (i != chunkCount - 1) {
                dataLength = 10240;
            } else {
                dataLength = this.data.length - offset;
            }
            sink.buffer().write(this.data, offset, dataLength);
            sink.buffer().getClass();
            i++;
            offset += dataLength;
        }
    }
}
