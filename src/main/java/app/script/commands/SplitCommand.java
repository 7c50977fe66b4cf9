/*
 * Implements the string.split script command: after resolving path parameters, it splits the
 * source String with a regular expression and an optional numeric limit, and stores the pieces as
 * a List at the target path.
 */
package app.script.commands;

import java.util.Arrays;
import java.util.List;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that splits a string into an array of strings using a regular expression.
 *
 */
public final class SplitCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath)params[0];

        for (int i = 1; i < params.length; i++){
            if (params[i] instanceof PropertyPath) {
                params[i] = context.getValue((PropertyPath) params[i]);
            }
        }
        if(!(params[1] instanceof String)){
            throw new IllegalArgumentException("command: string.split parameter sourceString is not from type String!");
        }else if(!(params[2] instanceof String)){
            throw new IllegalArgumentException("command: string.split parameter regexSeparator is not from type String!");
        }
        String sourceString = (String)params[1];
        String regex = (String)params[2];
        // The default -1 keeps trailing empty pieces: "a,b,," split on "," gives [a, b, , ], limit
        // 2 gives [a, b,,], and limit 0 drops the trailing empties to give [a, b].
        int limit = -1;
        if(params.length >= 4){
            if(params[3] instanceof Number){
                limit = ((Number)params[3]).intValue();
            }else{
                throw new IllegalArgumentException("command: string.split parameter limit is not from type Number!");
            }
        }

        // The separator is a regex, so a dot must be escaped to match literally, and an invalid
        // pattern throws PatternSyntaxException; Arrays.asList returns a fixed-size list.
        List sourceList = Arrays.asList(sourceString.split(regex ,limit));
        context.setValue(target, sourceList);
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.split";
    }
}
