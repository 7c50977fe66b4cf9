/*
 * Script command stream.streamToString: reads a whole stream, given as a PropertyPath or a literal
 * in argument 1, into one String using the platform default charset. It closes the stream and
 * stores the text at the path in argument 0.
 */
package app.stream;

import java.io.InputStream;
import java.util.Scanner;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class StreamToStringFunction implements Command {
    @Override
    public final String getName() {
        return "stream.streamToString";
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] objArr) throws Exception {
        ScriptContext context = scriptContext;
        PropertyPath propertyPath = (PropertyPath) objArr[0];
        Object obj = objArr[1];
        InputStream inputStream = obj instanceof PropertyPath ? (InputStream) context.getValue((PropertyPath) obj) : (InputStream) obj;
        Scanner scanner = new Scanner(inputStream);
        // "\\A" matches only the start of input, so the whole stream is read as one token.
        scanner.useDelimiter("\\A");
        // An empty stream has no token, so the result is the empty string instead of a
        // NoSuchElementException from next.
        String next = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        inputStream.close();
        context.setValue(propertyPath, next);
    }
}
