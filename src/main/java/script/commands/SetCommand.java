/*
 * Assigns a value to a path. The value operand is looked up first if it is a path. The target path
 * is parsed from the first operand, each later operand (looked up when it is a path) is appended
 * as an extra segment, and assign then writes the value.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.util.ArrayList;

public final class SetCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Path2 arg1 = (Path2)operands[0];
        Object value = operands[1];
        if (value instanceof Path2) value = ctx.lookup((Path2)value);
        ArrayList<Object> path = ScriptContext.parsePath(arg1);
        for (int i = 2 ; i < operands.length ; i++) {
            Object operand = operands[i];
            if (operand instanceof Path2) operand = ctx.lookup((Path2)operand);
            path.add(operand);
        }
        ctx.assign(path, value);
    }

    @Override
    public String name () {
        return "set";
    }

}
