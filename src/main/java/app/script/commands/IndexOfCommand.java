/*
 * Implements the string.indexOf script command. After resolving path parameters, it finds the
 * first position of a String, or of a character given as a Number, in the source String,
 * optionally from a start index. The position is stored as a Long, or -1 when absent.
 */
package app.script.commands;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that returns the position of the first occurrence of a substring.
 *
 */
public final class IndexOfCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath) params[0];

        for (int i = 1; i < params.length; i++) {
            if (params[i] instanceof PropertyPath) {
                params[i] = context.getValue((PropertyPath) params[i]);
            }
        }
        String sourceString;
        Object find;
        int startIdx = 0;

        if(!(params[1] instanceof String)){
            throw new IllegalArgumentException("command: string.indexOf parameter sourceString is not from type String!");
        }
        sourceString = (String)params[1];
        find = params[2];
        if(params.length >= 4){
            if(params[3] instanceof Number){
                startIdx = ((Number)params[3]).intValue();
                // Only the upper bound is checked: a startIdx equal to the length is accepted, and
                // String.indexOf treats a negative one as 0.
                if(startIdx > sourceString.length())
                    throw new IllegalArgumentException("command: string.indexOf parameter startIdx > sourceString_length!");
            }else{
                throw new IllegalArgumentException("command: string.indexOf parameter length is not from type Number!");
            }
        }

        Long index;
        // A Number is taken as a character code: in "banana", 97 and "an" both give 1, and "an"
        // from index 2 gives 3.
        if(find instanceof Number)
            index = Long.valueOf(sourceString.indexOf(((Number)find).intValue(), startIdx));
        else if(find instanceof String)
            index = Long.valueOf(sourceString.indexOf((String)find, startIdx));
        else{
            throw new IllegalArgumentException("command: string.indexOf parameter find is not a String or a Number (Char)!");
        }

        context.setValue(target, index);
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.indexOf";
    }
}
