/*
 * Implements the string.upperCase script command: the source String, given directly or as a path,
 * is uppercased and stored at the target path.
 */
package app.script.commands;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that converts a string to uppercase.
 *
 */
public final class UpperCaseCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath) params[0];
        Object s = params[1];
        if (s instanceof PropertyPath)
            s = context.getValue((PropertyPath)s);

        if(!(s instanceof String)){
            throw new IllegalArgumentException("command: string.upperCase parameter sourceString is not from type String!");
        }
        // toUpperCase() uses the default locale, so some letters, such as i under a Turkish
        // locale, give different results on different devices.
        context.setValue(target, ((String) s).toUpperCase());
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.upperCase";
    }
}
