/*
 * Conditional jump for greater-or-equal: when the left operand compares below the right, the
 * script position advances by the given offset past the block. Otherwise execution falls into the
 * block.
 */
package app.script;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class IfGreaterEqualCommand
implements Command {
    @Override
    public final void execute(ScriptContext scriptContext, Object[] arguments) throws Exception {
        Object left = arguments[0];
        Object right = arguments[1];
        Object endOffset = arguments[2];
        if (endOffset instanceof PropertyPath) {
            endOffset = scriptContext.getValue((PropertyPath)arguments[2]);
        }
        if (endOffset instanceof Number) {
            int n = ((Number)endOffset).intValue();
            // Unlike if==than, compareValues gets true here, and only a negative result jumps, so
            // equal operands run the block.
            if (scriptContext.compareValues(true, "if>=than", left, right) < 0) {
                scriptContext.advancePosition(n);
            }
            return;
        }
        throw new IllegalArgumentException("command: if>=than argument relativEndPos is not from type number!");
    }

    @Override
    public final String getName() {
        return "if>=than";
    }
}
