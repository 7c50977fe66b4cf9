/*
 * Conditional-jump script command: compares two operands and, when they differ, advances the
 * script position by a relative offset. Equal operands fall through into the guarded block.
 */
package app.script;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class IfEqualCommand
implements Command {
    @Override
    public final void execute(ScriptContext scriptContext, Object[] arguments) throws Exception {
        Object left = arguments[0];
        Object right = arguments[1];
        Object endOffset = arguments[2];
        if (endOffset instanceof PropertyPath) {
            endOffset = scriptContext.getValue((PropertyPath)arguments[2]);
        }
        // The offset must resolve to a Number: a double is truncated by intValue, and anything
        // else raises IllegalArgumentException.
        if (endOffset instanceof Number) {
            int offset = ((Number)endOffset).intValue();
            // The operands are passed as given, without resolving paths here, and any non-zero
            // result counts as unequal.
            if (scriptContext.compareValues(false, "if==than", left, right) != 0) {
                scriptContext.advancePosition(offset);
            }
            return;
        }
        throw new IllegalArgumentException("command: if==than argument relativEndPos is not from type number!");
    }

    @Override
    public final String getName() {
        return "if==than";
    }
}
