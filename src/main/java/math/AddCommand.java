/*
 * Implements the script command math.add. It resolves each argument after the first to a number
 * and sums them. It stores the sum at the path given in the first argument, as a long unless some
 * operand is a Double or Float.
 */
package math;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.text.NumberFormat;
import java.util.Locale;

public final class AddCommand implements Command {
    @Override
    public void execute(ScriptContext context, Object[] arguments) throws Exception {
        // arguments[0] must be a Path2 target, and resolved values overwrite the caller's array in
        // place; with no operands the stored result is 0L.
        final Path2 pathResult = (Path2) arguments[0];

        boolean decimal = false;
        long intermediateLong = 0L;
        double intermediateDecimal = 0d;
        for (int i = 1; i < arguments.length; i++) {
            if (arguments[i] instanceof Path2)
                arguments[i] = context.lookup((Path2) arguments[i]);

            // Strings are parsed with US formatting, so "1,000" becomes 1000; parse yields a Long
            // or a Double, and a Double makes the rest of the sum decimal.
            if (arguments[i] instanceof String)
                arguments[i] = NumberFormat.getInstance(Locale.US).parse((String) arguments[i]);

            if (!(arguments[i] instanceof Number))
                throw new IllegalArgumentException("command: math.add argument #" + i + " is not from type number!");

            // Once any Double or Float is seen, decimal stays true. intermediateDecimal mirrors
            // the long sum until then, so the running total carries over: 2, 3, 1.5 gives long 5,
            // then 6.5.
            decimal = decimal || arguments[i] instanceof Double || arguments[i] instanceof Float;
            if (decimal)
                intermediateDecimal += ((Number) arguments[i]).doubleValue();
            else {
                intermediateLong += ((Number) arguments[i]).longValue();
                intermediateDecimal = intermediateLong;
            }
        }

        if (decimal) context.setPath(pathResult, intermediateDecimal);
        else context.setPath(pathResult, intermediateLong);
    }

    @Override
    public String getName() {
        return "math.add";
    }
}
