/*
 * Implements the string.format script command: the second parameter is the format String, and the
 * remaining parameters become its arguments after path resolution. String.format with Locale.US
 * builds the result, which is stored at the target.
 */
package app.script.commands;

import java.util.Arrays;
import java.util.Locale;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that formats a String and a set of placeholders.
 *
 */
public final class FormatCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath)params[0];

        Object param1 = params[1];
        if (param1 instanceof PropertyPath)
            param1 = context.getValue((PropertyPath)param1);
        if(!(param1 instanceof String)){
            throw new IllegalArgumentException("command: string.format parameter format is not from type String!");
        }
        String format = (String)param1;

        for (int i = 2; i < params.length; i++) {
            if (params[i] instanceof PropertyPath) {
                params[i] = context.getValue((PropertyPath) params[i]);
            }
        }

        // Locale.US fixes the decimal point, so "%.1f" with 2.5 gives "2.5" on any device; a
        // specifier that does not fit its argument, such as %d with a Double, throws an
        // IllegalFormatException.
        context.setValue(target, String.format(Locale.US, format, Arrays.copyOfRange(params, 2, params.length)));
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.format";
    }
}
