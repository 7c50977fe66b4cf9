/*
 * Multiplies every argument after args[0] and stores the product in the variable that args[0]
 * names. PropertyPaths are resolved through the context, Strings are parsed in US format, and
 * non-numbers throw. The product stays a long until a Double or Float operand appears, then
 * continues as a double.
 */
package script.math;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.text.NumberFormat;
import java.util.Locale;

public final class MathMultiplyCommand implements Command
{

    @Override
    public void execute(final ScriptContext context, final Object[] args) throws Exception
    {
        final PropertyPath var = (PropertyPath)args[0];
        boolean isFloat = false;
        // Both products start at 1, so a call with no operands stores 1.
        double f = 1;
        long l = 1;

        for(int i = 1; i < args.length; i++)
        {
            if(args[i] instanceof PropertyPath)
                args[i] = context.getValue((PropertyPath)args[i]);
            if(args[i] instanceof String)
                args[i] = NumberFormat.getInstance(Locale.US).parse((String)args[i]);
            if(!(args[i] instanceof Number))
                throw new IllegalArgumentException("command: math.multiply argument #" + i + " is not from type number!");
            if(isFloat || args[i] instanceof Double || args[i] instanceof Float)
            {
                isFloat = true;
                f = f * ((Number)args[i]).doubleValue();
            }
            else
            {
                // Example: 4, 2.5 gives l=4 and f=4, then f=10.0; long products wrap on overflow.
                l = l * ((Number)args[i]).longValue();
                // keep the double product in step for a later floating-point argument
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
        return "math.multiply";
    }

}   // end class
