package app.script.commands;

import java.util.ArrayList;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that splits a string in fixed length chunks.
 *
 */
public final class ChunkSplitCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath)params[0];

        // Paths are resolved in place in params, so a path argument is replaced by its value in
        // the caller's array.
        for (int i = 1; i < params.length; i++){
            if (params[i] instanceof PropertyPath) {
                params[i] = context.getValue((PropertyPath) params[i]);
            }
        }
        if(!(params[1] instanceof String)){
            throw new IllegalArgumentException("command: string.chunkSplit parameter sourceString is not from type String!");
        }else if(!(params[2] instanceof Number)){
            throw new IllegalArgumentException("command: string.chunkSplit parameter chunkSize is not from type Number!");
        }

        String sourceString = (String)params[1];
        int chunkSize = ((Number)params[2]).intValue();
        if(chunkSize < 1 && !sourceString.isEmpty()){
            throw new IllegalArgumentException("command: string.chunkSplit parameter chunkSize must be at least 1!");
        }

        ArrayList<String> chunks = new ArrayList<>();
        int pos = 0;
        // Example: "abcdefg" with size 3 gives [abc, def, g], and the last chunk may be shorter.
        // An empty string gives an empty list.
        while(pos < sourceString.length()){
            chunks.add(sourceString.substring(pos, Math.min(pos + chunkSize, sourceString.length())));
            pos += chunkSize;
        }
        context.setValue(target, chunks);
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.chunkSplit";
    }
}
