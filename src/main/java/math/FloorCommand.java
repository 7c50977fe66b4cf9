/*
 * Implements math.floor: it resolves arguments[1], looking it up if it is a Path2, floors it, and
 * stores the result as a long at the path in arguments[0].
 */
package math;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

public final class FloorCommand implements Command {
    @Override
    public void execute(ScriptContext context, Object[] arguments) throws Exception {
        final Path2 variablePath = (Path2) arguments[0];

        Object obj = arguments[1];
        if (obj instanceof Path2)
            obj = context.lookup((Path2) obj);

        // Strings are not parsed here, so a string argument is rejected.
        if (!(obj instanceof Number))
            throw new IllegalArgumentException("command: math.floor argument number is not from type Number!");

        final Number weight = (Number) obj;
        // Math.floor rounds toward negative infinity, so -2.5 becomes -3 and 2.9 becomes 2.
        final long intPart = (long) Math.floor(weight.doubleValue());
        context.setPath(variablePath, intPart);
    }

    @Override
    public String getName() {
        return "math.floor";
    }
}
