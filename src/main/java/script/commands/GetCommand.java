/*
 * Reads the value at a path and copies it into an output path. The second operand is parsed into
 * path segments and each later operand becomes an extra segment. The full path is then resolved
 * starting from the last entry of frameLists.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.util.ArrayList;

public final class GetCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Path2 out = (Path2)operands[0];
        Path2 arg = (Path2)operands[1];
        ArrayList<Object> path = ScriptContext.parsePath(arg);
        for (int i = 2 ; i < operands.length ; i++) {
            Object operand = operands[i];
            // A path operand is replaced by its looked-up value, so a variable holding 3 adds the
            // segment 3. Literal operands are appended unchanged.
            if (operand instanceof Path2) operand = ctx.lookup((Path2)operand);
            path.add(operand);
        }
        Object value = ctx.frameLists.size() - 1;
        value = ctx.resolve((int)value, path, false);
        ctx.setPath(out, value);
    }

    @Override
    public String name () {
        return "get";
    }

}
