/*
 * Unconditional relative jump: args[0], or the value its property path resolves to, is passed to
 * advancePosition; anything that is not a Number throws IllegalArgumentException.
 */
package app.script;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class JumpRelativeCommand implements Command {
    @Override
    public final String getName() {
        return "jumpRel";
    }
    @Override
    public final void execute(ScriptContext context, Object[] args) throws Exception {
        Object arg = args[0];
        if (arg instanceof PropertyPath) {
            arg = context.getValue((PropertyPath) arg);
        }
        if (!(arg instanceof Number)) {
            throw new IllegalArgumentException("command: " + getName() + " argument relativPos is not from type number!");
        } else {
            // intValue truncates, e.g. 2.7 becomes 2, and negative offsets pass through unchanged.
            int relativePos = ((Number) arg).intValue();
            context.advancePosition(relativePos);
        }
    }
}
