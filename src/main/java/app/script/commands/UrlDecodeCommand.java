/*
 * Implements the string.urlDecode script command: the source String, given directly or as a path,
 * is decoded from form URL encoding as UTF-8 and stored at the target path.
 */
package app.script.commands;

import java.net.URLDecoder;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that URL-decodes a string.
 *
 */
public final class UrlDecodeCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath)params[0];

        if (params[1] instanceof PropertyPath){
            params[1] = context.getValue((PropertyPath) params[1]);
        }
        if(!(params[1] instanceof String)){
            throw new IllegalArgumentException("command: string.urlDecode parameter sourceString is not from type String!");
        }
        String sourceString = (String)params[1];
        // Plus signs become spaces and %XX sequences become bytes, so "a%20b+c" gives "a b c"; a
        // broken % sequence throws IllegalArgumentException.
        String result = URLDecoder.decode(sourceString, "UTF-8");
        context.setValue(target, result);
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.urlDecode";
    }
}
