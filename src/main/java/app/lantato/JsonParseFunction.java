/*
 * Runs the json.parse script command: it reads the source argument, resolving it through the
 * script context first when it is a property path, parses it as JSON from an input stream or a
 * string, and writes the parsed value to the result path. The nested factory makes the parser
 * build objects as key-sorted TreeMaps and arrays as ArrayLists.
 */
package app.lantato;

import org.json.simple.parser.JSONParser;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.TreeMap;

//json.parse(result, source) - source可以是Stream,String
public final class JsonParseFunction implements Command {

    /**
     * Factory handed to JSONParser so JSON objects become TreeMaps, with keys in sorted order,
     * and JSON arrays become ArrayLists.
     */
    public static final class ContainerFactory implements org.json.simple.parser.ContainerFactory {
        @Override
        public final TreeMap createObjectContainer() {
            return new TreeMap();
        }

        @Override
        public final ArrayList creatArrayContainer() {
            return new ArrayList();
        }
    }

    @Override
    public final String getName() {
        return "json.parse";
    }

    @Override
    public final void execute(ScriptContext context, Object[] paramsArray) throws Exception {
        PropertyPath result = (PropertyPath) paramsArray[0];
        Object source = paramsArray[1];
        Object snapshotResult = null;
        if (source instanceof PropertyPath) {
            source = context.getValue((PropertyPath) source);
        }
        // A stream source is closed in the finally block even when parsing throws, so it cannot be
        // read again after this command.
        if (source instanceof InputStream) {
            InputStream inputStream = (InputStream) source;
            try {
                snapshotResult = new JSONParser().parse(new InputStreamReader(inputStream), new ContainerFactory());
            } finally {
                inputStream.close();
            }
        } else if (source instanceof String) {
            snapshotResult = new JSONParser().parse((String) source, new ContainerFactory());
        }
        // Any other source, such as null or a number, leaves snapshotResult null, and null is then
        // stored at the result path.
        context.setValue(result, snapshotResult);
    }
}
