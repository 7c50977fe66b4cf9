/*
 * Runs the json.stringify script command: it resolves the source argument through the context when
 * it is a property path, serialises that value with json-simple's JSONValue into a string, and
 * stores the string at the result path.
 */
package app.lantato;

import org.json.simple.JSONValue;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.io.IOException;
import java.io.StringWriter;

//json.stringify(result, source)
public final class JsonStringifyFunction implements Command {
    @Override
    public final String getName() {
        return "json.stringify";
    }

    @Override
    public final void execute(ScriptContext context, Object[] paramsArray) throws Exception {
        PropertyPath result = (PropertyPath) paramsArray[0];
        Object source = paramsArray[1];
        String snapshotResult;
        if (source instanceof PropertyPath) {
            source = context.getValue((PropertyPath) source);
        }
        StringWriter stringWriter = new StringWriter();
        try {
            JSONValue.writeJSONString(source, stringWriter);
            snapshotResult = stringWriter.toString();
        } catch (IOException e2) {
            // An IOException from the write is rethrown unchecked, wrapped in a RuntimeException.
            throw new RuntimeException(e2);
        }
        context.setValue(result, snapshotResult);
    }
}
