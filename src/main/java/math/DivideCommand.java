/*
 * Implements math.divide: it resolves every argument after the first to a Number, then stores
 * arguments[1] divided by arguments[2] as a double at the path in arguments[0].
 */
package math;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.text.NumberFormat;
import java.util.Locale;

public final class DivideCommand implements Command {
    @Override
    public void execute(ScriptContext context, Object[] arguments) throws Exception {
        final Path2 pathResult = (Path2) arguments[0];

        // Every operand is checked, though only the first two are used.
        for (int i = 1; i < arguments.length; i++) {
            if (arguments[i] instanceof Path2)
                arguments[i] = context.lookup((Path2) arguments[i]);

            if (arguments[i] instanceof String)
                arguments[i] = NumberFormat.getInstance(Locale.US).parse((String) arguments[i]);

            if (!(arguments[i] instanceof Number))
                throw new IllegalArgumentException("command: math.divide argument #" + i + " is not from type number!");
        }

        // Division is done in double, so 7 and 2 give 3.5, and dividing by zero gives infinity or
        // NaN instead of an exception.
        context.setPath(pathResult, ((Number) arguments[1]).doubleValue() / ((Number) arguments[2]).doubleValue());
    }

    @Override
    public String getName() {
        return "math.divide";
    }
}
