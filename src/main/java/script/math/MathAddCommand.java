/*
 * Sums every argument after args[0] and stores the total in the variable that args[0] names.
 * Operands may be PropertyPaths, resolved through the context, or Strings, parsed in US number
 * format; anything else that is not a Number throws. The total stays a long until a Double or
 * Float operand appears, then it continues as a double.
 */
package script.math;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.text.NumberFormat;
import java.util.Locale;

public final class MathAddCommand implements Command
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
                throw new IllegalArgumentException("command: math.add argument #" + i + " is not from type number!");
            if(isFloat || args[i] instanceof Double || args[i] instanceof Float)
            {
                isFloat = true;
                f = f + ((Number)args[i]).doubleValue();
            }
            else
            {
                // Example: 2, 3, 1.5 gives l=5 with f kept at 5, then f=6.5, stored as a double;
                // long sums wrap on overflow.
                l = l + ((Number)args[i]).longValue();
                // keep the double total in step for a later floating-point argument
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
        return "math.add";
    }

}   // end class
