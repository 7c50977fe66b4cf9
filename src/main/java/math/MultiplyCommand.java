/*
 * Implements math.multiply. It resolves each argument after the first to a number, parsing strings
 * with US formatting, and multiplies them together. It stores the product at the path in
 * arguments[0], as a long unless a Double or Float appears.
 */
package math;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.text.NumberFormat;
import java.util.Locale;

public final class MultiplyCommand implements Command {
    @Override
    public void execute(ScriptContext context, Object[] arguments) throws Exception {
        final Path2 pathResult = (Path2) arguments[0];

        boolean decimal = false;
        // Both accumulators start at 1, the identity for multiplication, so no operands store 1L.
        long intermediateLong = 1L;
        double intermediateDecimal = 1d;
        for (int i = 1; i < arguments.length; i++) {
            if (arguments[i] instanceof Path2)
                arguments[i] = context.lookup((Path2) arguments[i]);

            // US formatting means "2.5" parses to a Double and "3" to a Long; the Double turns the
            // product decimal.
            if (arguments[i] instanceof String)
                arguments[i] = NumberFormat.getInstance(Locale.US).parse((String) arguments[i]);

            if (!(arguments[i] instanceof Number))
                throw new IllegalArgumentException("command: math.multiply argument #" + i + " is not from type number!");

            // The long product is copied into intermediateDecimal at each step, so the switch
            // keeps it: 2, 3, 0.5 gives long 6, then 3.0.
            decimal = decimal || arguments[i] instanceof Double || arguments[i] instanceof Float;
            if (decimal)
                intermediateDecimal *= ((Number) arguments[i]).doubleValue();
            else {
                intermediateLong *= ((Number) arguments[i]).longValue();
                intermediateDecimal = intermediateLong;
            }
        }

        if (decimal) context.setPath(pathResult, intermediateDecimal);
        else context.setPath(pathResult, intermediateLong);
    }

    @Override
    public String getName() {
        return "math.multiply";
    }
}
