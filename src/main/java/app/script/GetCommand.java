/*
 * Script command get: reads the value addressed by a variable path, extended with any trailing
 * keys, and stores it at a result path.
 */
package app.script;

import java.util.ArrayList;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class GetCommand implements Command {
    @Override
    public final void execute(ScriptContext context, Object arguments[]) throws Exception {
        PropertyPath resPath = (PropertyPath) arguments[0];
        PropertyPath varPath = (PropertyPath)arguments[1];

        ArrayList<Object> segments = ScriptContext.toSegments(varPath);

        Object value;

        // Keys from index 2 on are appended in order, each resolved first if it is a path, so get
        // r v k1 k2 reads v[k1][k2].
        int i = 2;
        while (i < arguments.length) {
            Object obj = arguments[i];
            if (obj instanceof PropertyPath) {
                segments.add(context.getValue((PropertyPath) obj));
            } else {
                segments.add(obj);
            }
            i = i + 1;
        }
        // Resolution runs against the newest locals frame, at index size - 1.
        value = context.resolveSegments(segments, context.locals.size() - 1, false);
        context.setValue(resPath, value);
    }

    @Override
    public final String getName() {
        return "get";
    }
}
