/*
 * Subtracts each argument after args[1] from args[1] and stores the result in the variable that
 * args[0] names. PropertyPaths are resolved through the context, Strings are parsed in US format,
 * and non-numbers throw. Arithmetic stays in longs until a Double or Float operand appears, then
 * switches to doubles.
 */
package script.math;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.text.NumberFormat;
import java.util.Locale;

public final class MathSubtractCommand implements Command
{

    @Override
    public void execute(final ScriptContext context, final Object[] args) throws Exception
    {
        final PropertyPath var = (PropertyPath)args[0];
        boolean isFloat = false;
        double f = 0;
        long l = 0;

        for(int i = 1; i < args.length; i++)
        {
            if(args[i] instanceof PropertyPath)
                args[i] = context.getValue((PropertyPath)args[i]);
            if(args[i] instanceof String)
                args[i] = NumberFormat.getInstance(Locale.US).parse((String)args[i]);
            if(!(args[i] instanceof Number))
                throw new IllegalArgumentException("command: math.subtract argument #" + i + " is not from type number!");
            if(isFloat || args[i] instanceof Double || args[i] instanceof Float)
            {
                isFloat = true;
                // The first operand is taken as the starting value rather than being subtracted
                // from 0.
                if(i == 1)
                    f = ((Number)args[i]).doubleValue();
                else
                    f = f - ((Number)args[i]).doubleValue();
            }
            else
            {
                // Example: 10, 3, 0.5 gives l=10, then l=7 with f kept at 7, then f=6.5, stored as
                // a double.
                if(i == 1)
                    l = ((Number)args[i]).longValue();
                else
                    l = l - ((Number)args[i]).longValue();
                // keep the double result in step for a later floating-point argument
                f = l;
            }
        }

        if(isFloat)
            context.setValue(var, f);
        else
            context.setValue(var, l);
    }

    
    @Override
    public String getName()
    {
        return "math.subtract";
    }

}   // end class
