/*
 * Implements the string.base64decode script command: it takes a target path and a source that is a
 * String or a path to one, decodes it with Base64.DEFAULT, and stores the raw byte array at the
 * target.
 */
package app.script.commands;

import android.util.Base64;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that decodes a Base64 string.
 *
 */
public final class Base64DecodeCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath) params[0];
        Object src = params[1];

        if (src instanceof PropertyPath) {
            src = context.getValue((PropertyPath) src);
        }
        if (!(src instanceof String)) {
            throw new IllegalArgumentException("command: string.base64decode parameter sourceString is not from type String!");
        }

        // Malformed Base64 input makes Base64.decode throw IllegalArgumentException.
        context.setValue(target, Base64.decode(((String)src), Base64.DEFAULT));
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.base64decode";
    }
}
