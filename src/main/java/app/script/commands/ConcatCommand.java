/*
 * Implements the string.concat script command: each parameter after the target path is resolved
 * through the context when it is a path and appended in order, and the joined String is stored at
 * the target.
 */
package app.script.commands;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that joins its string and number parameters into one string.
 *
 */
public final class ConcatCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath) params[0];

        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < params.length; i++) {
            if (params[i] instanceof PropertyPath) {
                params[i] = context.getValue((PropertyPath) params[i]);
            }
            // Anything that is not a String is cast to Number, so ["a", 1, 2.5] gives "a12.5",
            // while any other type throws ClassCastException.
            if(params[i] instanceof String)
                sb.append((String)params[i]);
            else
                sb.append(((Number)params[i]).toString());
        }
        context.setValue(target, sb.toString());
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.concat";
    }
}
