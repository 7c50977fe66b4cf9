/*
 * Implements the string.urlEncode script command: the source String, given directly or as a path,
 * is converted to form URL encoding using UTF-8 and stored at the target path.
 */
package app.script.commands;

import java.net.URLEncoder;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that URL-encodes a string.
 *
 */
public final class UrlEncodeCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath)params[0];

        if (params[1] instanceof PropertyPath){
            params[1] = context.getValue((PropertyPath) params[1]);
        }
        if(!(params[1] instanceof String)){
            throw new IllegalArgumentException("command: string.urlEncode parameter sourceString is not from type String!");
        }

        String sourceString = (String)params[1];
        // Spaces become + rather than %20, and reserved characters become %XX, so "a b&c" gives
        // "a+b%26c"; letters, digits and . - * _ stay unchanged.
        String result = URLEncoder.encode(sourceString, "UTF-8");
        context.setValue(target, result);
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.urlEncode";
    }
}
