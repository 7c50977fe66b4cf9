package speedtest;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

import kf0.f0_2;
import kf0.x_2;

import xf0.h_2;

public final class ByteArrayRequestBody extends f0_2 {
    public final byte[] data;
    public final String mediaType;

    /**
     * The array is stored, not copied, so changing it after construction changes what gets sent.
     */
    public ByteArrayRequestBody(byte[] data) {
        this.data = data;
        this.mediaType = "application/octet-stream";
    }

    @Override
    public final x_2 contentType() {
        String value = this.mediaType;
        Pattern pattern = x_2.d;
        return x_2.a_2.b(value);
    }

    @Override
    public final long contentLength() {
        return this.data.length;
    }

    @Override
    public final void writeTo(@NonNull h_2 sink) {
        // Writes the data in chunks of 10240 bytes; the last chunk takes the remainder.
        int dataLength = this.data.length;
        int i = 0;
        // Ceiling division: 25000 bytes makes two full chunks and one of 4760, so three; empty
        // data makes zero chunks and writes nothing.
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
