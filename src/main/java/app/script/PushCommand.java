/*
 * Appends a value to a container located by the array path plus the resolved level arguments: a
 * list gets it added at the end, a map gets it under a key derived from its size, and a string
 * gets its text concatenated and written back. Any other container type throws
 * IllegalArgumentException.
 */
package app.script;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// push <arrayBase> <value> <levels..>
public final class PushCommand implements Command {
    @Override
    public final String getName() {
        return "push";
    }
    @Override
    public final void execute(ScriptContext context, Object[] args) throws Exception {
        PropertyPath arrayPath = (PropertyPath) args[0];
        Object value = args[1];
        // A property-path value is replaced by what it currently holds, so the container receives
        // the value, not the path.
        if (value instanceof PropertyPath) {
            value = context.getValue((PropertyPath) value);
        }
        ArrayList<Object> segments = ScriptContext.toSegments(arrayPath);
        for (int i = 2; i < args.length; i++) {
            Object levelVal = args[i];
            if (levelVal instanceof PropertyPath) {
                levelVal = context.getValue((PropertyPath) levelVal);
            }
            segments.add(levelVal);
        }
        Object arrayBase = context.resolveSegments(segments, context.locals.size() - 1, false);
        if (arrayBase instanceof List<?>) {
            @SuppressWarnings("unchecked")
            List<Object> al = (List<Object>) arrayBase;
            al.add(value);
        } else if (arrayBase instanceof Map<?, ?>) {
            @SuppressWarnings("unchecked")
            Map<Object, Object> hm = (Map<Object, Object>) arrayBase;
            // The key is the map's current size as a string, e.g. a map with 2 entries gets key
            // "2"; if key "2" already exists it is overwritten and the size stays 2.
            hm.put(String.valueOf(hm.size()), value);
        } else if (arrayBase instanceof String) {
            String str = (String) arrayBase;
            String append = value instanceof String ? (String) value : value.toString();
            str = str.concat(append);
            // Strings cannot change in place, so the concatenated text is stored back at the same
            // segments; a null value throws at toString.
            context.setSegments(segments, str);
        } else {
            // A null container fails every instanceof check and then throws NullPointerException
            // at getClass.
            throw new IllegalArgumentException("Push to 'container' type: " + arrayBase.getClass().getName() + " is not supported!");
        }
    }
}
