/*
 * Script command delete: builds a segment list from a target path plus trailing key arguments,
 * then clears the slot it addresses. The first segment names the storage group: L is the newest
 * locals frame, P is the params entry at that same depth, and S is the globals list.
 */
package app.script;

import java.util.ArrayList;
import java.util.List;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class DeleteCommand
implements Command {
    @Override
    public final void execute(ScriptContext scriptContext, Object[] arguments) throws Exception {
        PropertyPath resolvedPath = (PropertyPath)arguments[0];
        ArrayList<Object> segments = ScriptContext.toSegments(resolvedPath);
        // Extra keys start at index 2; arguments[1] is never read.
        int n = 2;
        while (n < arguments.length) {
            Object argument = arguments[n];
            if (argument instanceof PropertyPath) {
                segments.add(scriptContext.getValue((PropertyPath)argument));
            } else {
                segments.add(argument);
            }
            ++n;
        }
        ArrayList locals = scriptContext.locals;
        // n is reused as the index of the newest locals frame, and params is indexed by that same
        // depth.
        n = locals.size() - 1;
        String group = (String)segments.get(0);
        List resolveSegments;
        if (group.equals("L")) {
            resolveSegments = (List) locals.get(n);
        } else if (group.equals("P")) {
            resolveSegments = (List) scriptContext.params.get(n);
        } else {
            if (!group.equals("S")) {
                // Any other group name fails, with the whole segment list as the message.
                throw new IndexOutOfBoundsException(segments.toString());
            }
            resolveSegments = scriptContext.globals;
        }
        int index = (Integer)segments.get(1);
        // With only a group and an index, the slot is set to null rather than removed, so later
        // indexes keep their positions; for example, [L, 2] on a frame of size 5 nulls entry 2,
        // and an index at or past the end is ignored.
        if (segments.size() <= 2) {
            if (index < resolveSegments.size()) {
                resolveSegments.set(index, null);
            }
        } else {
            // Deeper paths drop the group and pass the rest, starting with the index, to
            // removePath.
            ScriptContext.removePath(resolveSegments, segments.subList(1, segments.size()));
        }
    }

    @Override
    public final String getName() {
        return "delete";
    }
}
