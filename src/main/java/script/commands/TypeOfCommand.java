/*
 * Writes a type name for the value at a path to the output path. Lists give "Array", maps
 * "Object", strings "String", numbers "Number", input streams "Stream" and byte arrays "Data". Any
 * other value, including null and booleans, gives null.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class TypeOfCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        Path2 out = (Path2)operands[0];
        Object in = operands[1];
        in = ctx.lookup((Path2)in);

        Object type;
        if (in instanceof List) type = "Array";
        else if (in instanceof Map) type = "Object";
        else if (in instanceof String) type = "String";
        else if (in instanceof Number) type = "Number";
        else if (in instanceof InputStream) type = "Stream";
        else if (in instanceof byte[]) type = "Data";
        else type = null;

        ctx.setPath(out, type);
    }

    @Override
    public String name () {
        return "typeOf";
    }

}
