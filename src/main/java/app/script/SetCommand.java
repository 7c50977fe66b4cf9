/*
 * Writes a value to a property: a property-path value is read first, then each level argument is
 * resolved and appended to the target's segments, and setSegments stores the value there.
 */
package app.script;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.util.ArrayList;

public final class SetCommand implements Command {
    @Override
    public final String getName() {
        return "set";
    }
    @Override
    public final void execute(ScriptContext context, Object[] args) throws Exception {
        PropertyPath targetPath = (PropertyPath) args[0];
        Object value = args[1];
        if (value instanceof PropertyPath) {
            value = context.getValue((PropertyPath) value);
        }
        // E.g. set a 5 k, with k holding "x", writes 5 at the segments of a followed by "x".
        ArrayList<Object> segments = ScriptContext.toSegments(targetPath);
        for (int i = 2; i < args.length; i++) {
            Object levelVal = args[i];
            if (levelVal instanceof PropertyPath) {
                levelVal = context.getValue((PropertyPath) levelVal);
            }
            segments.add(levelVal);
        }
        context.setSegments(segments, value);
    }
}
