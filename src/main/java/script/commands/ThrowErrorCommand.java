/*
 * Records an error as the context's pending value instead of throwing it. The error is the first
 * operand, looked up when it is a path, or a new CloudError when no operand is given.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import cloud.CloudError;

public final class ThrowErrorCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Object error = new CloudError();

        if (operands.length > 0) {
            error = operands[0];
            if (error instanceof Path2) error = ctx.lookup((Path2)error);
        }
        ctx.pending = error;
    }

    @Override
    public String name () {
        return "throwError";
    }

}
