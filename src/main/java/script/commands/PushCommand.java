/*
 * Appends a value to the container found at a path. A list gets the value added at its end. A map
 * gets it under its current entry count as a string key. A string is replaced through assign with
 * the value's text appended, because a String cannot be changed in place.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PushCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Path2 arg1 = (Path2)operands[0];
        Object value = operands[1];
        // The value is looked up before the target path is built, so a path operand is pushed as
        // its current value.
        if (value instanceof Path2) value = ctx.lookup((Path2)value);
        ArrayList<Object> path = ScriptContext.parsePath(arg1);
        for (int i = 2 ; i < operands.length ; i++) {
            Object operand = operands[i];
            if (operand instanceof Path2) operand = ctx.lookup((Path2)operand);
            path.add(operand);
        }
        Object container = ctx.frameLists.size() - 1;
        container = ctx.resolve((int)container, path, false);

        if (container instanceof List) {
            ((List)container).add(value);
        }
        else if (container instanceof Map) {
            Map map = (Map)container;
            // A map with 2 entries stores the value under "2". If that key already exists, its
            // value is overwritten and the size does not grow.
            map.put(String.valueOf(map.size()), value);
        }
        else if (container instanceof String) {
            // Non-string values are appended through toString, so 5L adds "5".
            String _value = value instanceof String ? (String)value : value.toString();
            value = ((String)container).concat(_value);
            ctx.assign(path, value);
        }
        else {
            throw new IllegalArgumentException("Push to 'container' type: "+container.getClass().getName()+" is not supported!");
        }
    }

    @Override
    public String name () {
        return "push";
    }

}
