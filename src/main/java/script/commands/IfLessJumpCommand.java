/*
 * Handles the if<than command. It reads a relative offset, compares the first two operands, and
 * moves the command index by the offset when compareOperands returns zero or more. The following
 * commands therefore run only on a negative result.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

public final class IfLessJumpCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Object operand1 = operands[0];
        Object operand2 = operands[1];
        Object relativePos = operands[2];
        if (relativePos instanceof Path2) relativePos = ctx.lookup((Path2)relativePos);
        // The offset may be a literal or a path variable. A non-number throws before the
        // comparison runs.
        if (!(relativePos instanceof Number)) throw new IllegalArgumentException("command: if<than argument relativEndPos is not from type number!");
        // Truncates any fraction, so 3.9 becomes 3.
        int _relativePos = ((Number)relativePos).intValue();

        int ret = ctx.compareOperands(true, "if<than", operand1, operand2);
        if (ret >= 0) ctx.advanceIndex(_relativePos);
    }

    @Override
    public String name () {
        return "if<than";
    }

}
