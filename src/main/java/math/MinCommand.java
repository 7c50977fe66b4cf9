package math;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

/**
 * Implements math.min. It resolves each argument after the first, looking up any Path2, requires
 * each to be a Number, and stores the smallest at the path in arguments[0]. The result is a long
 * unless some Double or Float appears; from then on, comparison continues in double.
 */
public final class MinCommand implements Command {
    @Override
    public void execute(ScriptContext context, Object[] arguments) throws Exception {
        final Path2 pathResult = (Path2) arguments[0];

        boolean decimal = false;
        long intermediateLong = 0L;
        double intermediateDecimal = 0d;
        for (int i = 1; i < arguments.length; i++) {
            if (arguments[i] instanceof Path2)
                arguments[i] = context.lookup((Path2) arguments[i]);

            // Strings are not parsed here, so string operands are rejected.
            if (!(arguments[i] instanceof Number))
                throw new IllegalArgumentException("command: math.min argument #" + i + " is not from type number!");

            decimal = decimal || arguments[i] instanceof Double || arguments[i] instanceof Float;
            // The first operand seeds the minimum rather than zero, so positive input works: 5, 2
            // gives 2. With no operands, 0L is stored.
            if (i <= 1) {
                if (decimal)
                    intermediateDecimal = ((Number) arguments[i]).doubleValue();
                else {
                    intermediateLong = ((Number) arguments[i]).longValue();
                    intermediateDecimal = intermediateLong;
                }
            } else if (decimal) {
                // intermediateDecimal is kept equal to the long minimum, so after the switch to
                // decimal the comparison continues from it: 3, 1, 4.5 gives 1.0.
                intermediateDecimal = Math.min(intermediateDecimal, ((Number) arguments[i]).doubleValue());
            } else
                intermediateDecimal = (double) (intermediateLong = Math.min(intermediateLong, ((Number) arguments[i]).longValue()));
        }

        if (decimal) {
            context.setPath(pathResult, intermediateDecimal);
        } else context.setPath(pathResult, intermediateLong);
    }

    @Override
    public String getName() {
        return "math.min";
    }
}
