/*
 * Implements the string.lastIndexOf script command. After resolving path parameters, it searches
 * backwards through the source String for a String, or for a character given as a Number. The
 * search starts at the end or at an optional start index, and the position is stored as a Long, or
 * -1 when absent.
 */
package app.script.commands;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that returns the position of the last occurrence of a substring.
 *
 */
public final class LastIndexOfCommand implements Command {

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
        int startIdx;

        if(!(params[1] instanceof String)){
            throw new IllegalArgumentException("command: string.lastIndexOf parameter sourceString is not from type String!");
        }
        sourceString = (String)params[1];
        find = params[2];
        // Starting at the length searches the whole string by default; a match may begin at
        // startIdx itself.
        startIdx = sourceString.length();
        if(params.length >= 4){
            if(params[3] instanceof Number){
                startIdx = ((Number)params[3]).intValue();
                if(startIdx > sourceString.length())
                    throw new IllegalArgumentException("command: string.lastIndexOf parameter startIdx > sourceString_length!");
            }else{
                throw new IllegalArgumentException("command: string.lastIndexOf parameter length is not from type Number!");
            }
        }

        Long lastIndex;
        // In "banana", "an" gives 3 and 97 gives 5; "an" from index 2 gives 1, and a negative
        // start, which is not rejected above, gives -1.
        if(find instanceof Number)
            lastIndex = Long.valueOf(sourceString.lastIndexOf(((Number)find).intValue(), startIdx));
        else if(find instanceof String)
            lastIndex = Long.valueOf(sourceString.lastIndexOf((String)find, startIdx));
        else{
            throw new IllegalArgumentException("command: string.lastIndexOf parameter find is not a String or a Number (Char)!");
        }

        context.setValue(target, lastIndex);
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.lastIndexOf";
    }
}
