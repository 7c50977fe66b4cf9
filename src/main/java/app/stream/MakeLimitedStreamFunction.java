/*
 * Script command stream.makeLimitedStream: wraps a source stream, given as a PropertyPath or a
 * literal, in a LimitedStream capped by the count in argument 2. The count is a PropertyPath or a
 * Number, and the result is stored at the path in argument 0.
 */
package app.stream;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class MakeLimitedStreamFunction implements Command {
    @Override
    public final String getName() {
        return "stream.makeLimitedStream";
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] objArr) throws Exception {
        ScriptContext context = scriptContext;
        PropertyPath propertyPath = (PropertyPath) objArr[0];
        Object obj = objArr[1];
        InputStream inputStream = obj instanceof PropertyPath ? (InputStream) context.getValue((PropertyPath) obj) : (InputStream) obj;
        Object obj2 = objArr[2];
        // The count is read as a long, so a fractional Number is truncated. Zero or a negative
        // count makes the first read return -1.
        long longValue = (obj2 instanceof PropertyPath ? (Number) context.getValue((PropertyPath) obj2) : (Number) obj2).longValue();
        LimitedStream limitedStream = new LimitedStream();
        limitedStream.stream = inputStream;
        limitedStream.remaining = longValue;
        context.setValue(propertyPath, limitedStream);
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to the command that made it.
     * remaining counts the bytes still allowed.
     */
    public final class LimitedStream extends InputStream {
        public InputStream stream;
        public long remaining;

        @Override
        public final int read() throws IOException {
            if (this.remaining <= 0) {
                return -1;
            } else {
                this.remaining--;
                return this.stream.read();
            }
        }

        @Override
        public final int read(@NonNull byte[] buffer, int off, int len) throws IOException {
            if (this.remaining <= 0) {
                return -1;
            }
            // The request is capped at remaining, and the min never exceeds len, so the int cast
            // cannot overflow. With remaining 10, a 64-byte request reads at most 10 bytes, after
            // which reads return -1.
            int i = (int) Math.min((long) len, this.remaining);
            int read = this.stream.read(buffer, off, i);
            this.remaining -= (long) read;
            return read;
        }

        // Leaves the underlying stream open.
        @Override
        public final void close() throws IOException {
        }
    }
}
