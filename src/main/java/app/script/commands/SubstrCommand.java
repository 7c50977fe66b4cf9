/*
 * Implements the string.substr script command. After resolving path parameters, it takes an
 * optional number of characters from a start index of the source String, or the rest of the string
 * when no length is given. The substring is stored at the target path.
 */
package app.script.commands;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that returns a substring using a start position and an optional length.
 *
 */
public final class SubstrCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath) params[0];

        for (int i = 1; i < params.length; i++) {
            if (params[i] instanceof PropertyPath) {
                params[i] = context.getValue((PropertyPath) params[i]);
            }
        }
        int startIdx, length;
        String sourceString;

        if(!(params[1] instanceof String)){
            throw new IllegalArgumentException("command: string.substr parameter sourceString is not from type String!");
        }else if (!(params[2] instanceof Number)){
            throw new IllegalArgumentException("command: string.substr parameter startIdx is not from type Number!");
        }
        sourceString = (String)params[1];
        startIdx = ((Number)params[2]).intValue();
        // Defaults to the rest of the string; a startIdx beyond the length makes this negative,
        // and substring then throws StringIndexOutOfBoundsException.
        length = sourceString.length() - startIdx;
        if(params.length >= 4){
            if (params[3] instanceof Number){
                length = ((Number)params[3]).intValue();
                if(startIdx + length > sourceString.length())
                    throw new IllegalArgumentException("command: string.substr parameter length > sourceString_length!");
            }else{
                throw new IllegalArgumentException("command: string.substr parameter length is not from type Number!");
            }
        }

        // For "abcdef", start 2 with length 3 gives "cde", and start 2 alone gives "cdef";
        // negative values pass the upper-bound check and fail here.
        String substring = sourceString.substring(startIdx, startIdx + length);
        context.setValue(target, substring);
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.substr";
    }
}
