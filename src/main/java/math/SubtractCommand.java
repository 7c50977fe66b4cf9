/*
 * Implements math.subtract. It resolves each argument after the first to a number, parsing strings
 * with US formatting. The first operand is the starting value and every later one is subtracted
 * from it in order. The result is stored at the path in arguments[0], as a long unless a Double or
 * Float appears.
 */
package math;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.text.NumberFormat;
import java.util.Locale;

public final class SubtractCommand implements Command {
    @Override
    public void execute(ScriptContext context, Object[] arguments) throws Exception {
        final Path2 pathResult = (Path2) arguments[0];

        // With no operands, nothing is loaded, and 0L is stored.
        boolean decimal = false;
        long intermediateLong = 0L;
        double intermediateDecimal = 0d;
        for (int i = 1; i < arguments.length; i++) {
            if (arguments[i] instanceof Path2)
                arguments[i] = context.lookup((Path2) arguments[i]);

            // Strings parse to Long or Double under US formatting, and that type decides whether
            // the result becomes decimal.
            if (arguments[i] instanceof String)
                arguments[i] = NumberFormat.getInstance(Locale.US).parse((String) arguments[i]);

            if (!(arguments[i] instanceof Number))
                throw new IllegalArgumentException("command: math.subtract argument #" + i + " is not from type number!");

            decimal = decimal || arguments[i] instanceof Double || arguments[i] instanceof Float;
            // The first operand is loaded rather than subtracted from zero; otherwise 10, 3 would
            // give -13 instead of 7.
            if (i == 1) {
                if (decimal) intermediateDecimal = ((Number) arguments[i]).doubleValue();
                else {
                    intermediateLong = ((Number) arguments[i]).longValue();
                    intermediateDecimal = intermediateLong;
                }
            } else {
                if (decimal)
                    intermediateDecimal -= ((Number) arguments[i]).doubleValue();
                else {
                    // intermediateDecimal tracks the long result so a later decimal operand
                    // continues from it: 10, 3, 2.5 gives long 7, then 4.5.
                    intermediateLong -= ((Number) arguments[i]).longValue();
                    intermediateDecimal = intermediateLong;
                }
            }
        }

        if (decimal) {
            context.setPath(pathResult, intermediateDecimal);
        } else
            context.setPath(pathResult, intermediateLong);
    }

    @Override
    public String getName() {
        return "math.subtract";
    }
}
