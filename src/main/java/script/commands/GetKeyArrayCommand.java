/*
 * Script command "object.getKeyArray" reads the map at the path in parameter 1 and writes a list
 * of its keys to the path in parameter 0.
 */
package script.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class GetKeyArrayCommand implements Command {

    @Override
    public final void execute(ScriptContext context, Object[] parameters) throws Exception {
        PropertyPath pathArray = (PropertyPath) parameters[0];
        Object container = context.getValue((PropertyPath) parameters[1]);
        // Any value that is not a Map, including null, is rejected.
        if (!(container instanceof Map)) {
            throw new IllegalArgumentException(
                    "command: object.getKeyArray parameter container is not a Object!");
        }
        @SuppressWarnings({"unchecked"})
        Map<Object, Object> obj = (Map<Object, Object>) container;
        // Keys follow the map's iteration order and are copied, so later changes to the map do not
        // alter the list.
        List<Object> rt = new ArrayList<Object>(obj.keySet());
        // The destination is written by its segments through setSegments.
        context.setSegments(ScriptContext.toSegments(pathArray), rt);
    }

    @Override
    public final String getName() {
        return "object.getKeyArray";
    }
}
