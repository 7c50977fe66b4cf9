/*
 * Implements the string.substring script command. After resolving path parameters, it takes the
 * characters of the source String from a start index up to an optional end index, which defaults
 * to the length. The result is stored at the target path.
 */
package app.script.commands;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that returns a substring using a start and an end position.
 *
 */
public final class SubstringCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath) params[0];

        for (int i = 1; i < params.length; i++) {
            if (params[i] instanceof PropertyPath) {
                params[i] = context.getValue((PropertyPath) params[i]);
            }
        }
        int startIdx, endIdx;
        String sourceString;

        if(!(params[1] instanceof String)){
            throw new IllegalArgumentException("command: string.substring parameter sourceString is not from type String!");
        }else if (!(params[2] instanceof Number)){
            throw new IllegalArgumentException("command: string.substring parameter startIdx is not from type Number!");
        }
        sourceString = (String)params[1];
        startIdx = ((Number)params[2]).intValue();
        endIdx = sourceString.length();
        if(params.length >= 4){
            if (params[3] instanceof Number){
                endIdx = ((Number)params[3]).intValue();
                // Only the upper bound is checked: a negative start, or a start past the end,
                // still reaches substring and throws StringIndexOutOfBoundsException.
                if(endIdx > sourceString.length())
                    throw new IllegalArgumentException("command: string.substring parameter endIdx > sourceString_length!");
            }else{
                throw new IllegalArgumentException("command: string.substring parameter length is not from type Number!");
            }
        }

        // The end is exclusive: for "abcdef", start 2 and end 4 give "cd", and start 2 alone gives
        // "cdef".
        String substring = sourceString.substring(startIdx, endIdx);
        context.setValue(target, substring);
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.substring";
    }
}
