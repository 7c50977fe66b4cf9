/*
 * Performs an unconditional relative jump. The single operand, a literal or a path looked up in
 * the context, must be a Number. It is passed to advanceIndex as an int, so a fraction is
 * truncated: -3.5 becomes -3.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

public final class JumpRelCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Object relativePos = operands[0];
        if (relativePos instanceof Path2) relativePos = ctx.lookup((Path2)relativePos);
        if (!(relativePos instanceof Number)) throw new IllegalArgumentException("command: jumpRel argument relativPos is not from type number!");
        ctx.advanceIndex(((Number)relativePos).intValue());
    }

    @Override
    public String name () {
        return "jumpRel";
    }

}
