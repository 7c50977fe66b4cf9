/*
 * Removes the last item of the container at a path and writes it to the output path. A list loses
 * its last element. A string loses its last character, which is returned as its char code in a
 * long, and the shortened string is assigned back to the same path.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.util.ArrayList;
import java.util.List;

public final class PullCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Path2 out = (Path2)operands[0];
        Path2 arg = (Path2)operands[1];
        ArrayList<Object> path = ScriptContext.parsePath(arg);
        for (int i = 2 ; i < operands.length ; i++) {
            Object operand = operands[i];
            if (operand instanceof Path2) operand = ctx.lookup((Path2)operand);
            path.add(operand);
        }
        Object container = ctx.frameLists.size() - 1;
        container = ctx.resolve((int)container, path, false);

        Object value;
        if (container instanceof List) {
            List list = (List)container;
            // An empty list makes list.get(-1) throw IndexOutOfBoundsException.
            value = list.get(list.size() - 1);
            list.remove(list.size() - 1);
        }
        else if (container instanceof String) {
            String str = (String)container;
            // For "abc" this yields 99 and assigns "ab". A String cannot change in place, hence
            // the assign. An empty string throws StringIndexOutOfBoundsException.
            value = (long) str.charAt(str.length() - 1);
            ctx.assign(path, str.substring(0, str.length() - 1));
        }
        else {
            throw new UnsupportedOperationException();
        }

        ctx.setPath(out, value);
    }

    @Override
    public String name () {
        return "pull";
    }

}
