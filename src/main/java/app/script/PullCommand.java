/*
 * Removes the last item from a list or string container and stores it in a target property: the
 * array path plus the resolved level arguments locate the container, a list loses its final
 * element, and a string loses its final character, whose char code is stored. Any other container
 * type throws UnsupportedOperationException.
 */
package app.script;

import util.CommonUtils;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.util.ArrayList;
import java.util.List;

// pull <targetProperty> <arrayBase> <levels..>
public final class PullCommand implements Command {
    @Override
    public final String getName() {
        return "pull";
    }
    @Override
    public final void execute(ScriptContext context, Object[] args) throws Exception {
        PropertyPath targetPath = (PropertyPath) args[0];
        PropertyPath arrayPath = (PropertyPath) args[1];
        ArrayList<Object> segments = ScriptContext.toSegments(arrayPath);
        for (int i = 2; i < args.length; i++) {
            Object levelVal = args[i];
            if (levelVal instanceof PropertyPath) {
                levelVal = context.getValue((PropertyPath) levelVal);
            }
            segments.add(levelVal);
        }
        // Resolution uses the last index of context.locals, the same index PushCommand uses.
        Object arrayBase = context.resolveSegments(segments, context.locals.size() - 1, false);
        Object value;
        if (arrayBase instanceof List<?>) {
            List<?> l = (List<?>) arrayBase;
            Object lastObj = CommonUtils.getFromEnd(1, l);
            // The list is changed in place, so no write-back is needed; on an empty list the index
            // passed here is -1.
            l.remove((l.size() - 1));
            value = lastObj;
        } else if (arrayBase instanceof String) {
            String str = (String) arrayBase;
            // Strings are immutable, so the shortened text is written back through setSegments;
            // e.g. "abc" stores 99, the code of c, and leaves "ab", while an empty string throws
            // at charAt.
            value = Long.valueOf(str.charAt(str.length() - 1));
            context.setSegments(segments, str.substring(0, str.length() - 1));
        } else {
            throw new UnsupportedOperationException();
        }
        context.setValue(targetPath, value);
    }
}
