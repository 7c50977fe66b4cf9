/*
 * Stores the size of the value at a path as a long. It counts elements for lists, entries for
 * maps, characters for strings and bytes for byte arrays. Any other type, including null, gives
 * -1.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SizeCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Path2 out = (Path2)operands[0];
        Object in = operands[1];
        in = ctx.lookup((Path2)in);

        long size;
        if (in instanceof List) {
            List list = (List)in;
            size = list.size();
        }
        else if (in instanceof Map) {
            Map map = (Map)in;
            size = map.size();
        }
        else if (in instanceof String) {
            String str = (String)in;
            size = str.length();
        }
        else if (in instanceof byte[]) {
            byte[] data = (byte[])in;
            size = data.length;
        }
        else {
            size = -1;
        }

        // The result is written by parsing the output path and calling assign, not through
        // setPath.
        ArrayList<Object> path = ScriptContext.parsePath(out);
        ctx.assign(path, size);
    }

    @Override
    public String name () {
        return "size";
    }

}
