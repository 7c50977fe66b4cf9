/*
 * Script command stream.streamToData: drains the stream at the path in argument 1 into a new byte
 * array and stores it at the path in argument 0, leaving the stream open.
 */
package app.stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class StreamToDataFunction implements Command {
    @Override
    public final String getName() {
        return "stream.streamToData";
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] objArr) throws Exception {
        ScriptContext context = scriptContext;
        PropertyPath propertyPath = (PropertyPath) objArr[0];
        PropertyPath result = (PropertyPath) objArr[1];
        // Argument 1 must be a PropertyPath; a literal stream fails the cast.
        InputStream inputStream = (InputStream) context.getValue(result);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16284];
        int read;
        // Copies chunk by chunk until read returns -1. An empty stream yields a zero-length array.
        while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
            byteArrayOutputStream.write(buffer, 0, read);
        }
        context.setValue(propertyPath, byteArrayOutputStream.toByteArray());
    }
}
