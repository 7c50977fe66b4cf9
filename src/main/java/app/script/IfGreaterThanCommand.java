/*
 * Conditional jump for if>than: it compares args[0] with args[1] through compareValues and, when
 * the result is zero or negative, advances the script position by the offset in args[2]; a
 * positive result lets execution continue at the next command.
 */
package app.script;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class IfGreaterThanCommand implements Command {
    @Override
    public final String getName() {
        return "if>than";
    }
    @Override
    public final void execute(ScriptContext context, Object[] args) throws Exception {
        Object arg0 = args[0];
        Object arg1 = args[1];
        Object arg2 = args[2];
        // The offset may be given as a property path, resolved before the number check; a
        // non-number offset throws IllegalArgumentException.
        if (arg2 instanceof PropertyPath) {
            arg2 = context.getValue((PropertyPath) arg2);
        }
        if (!(arg2 instanceof Number)) {
            throw new IllegalArgumentException("command: " + getName() + " argument relativEndPos is not from type number!");
        }
        int relativPos = ((Number) arg2).intValue();
        int comparison = context.compareValues(true, getName(), arg0, arg1);
        if (comparison <= 0) {
            context.advancePosition(relativPos);
        }
    }
}
