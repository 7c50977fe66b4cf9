/*
 * Stores the smallest operand after args[0] in the variable that args[0] names, resolving
 * PropertyPaths through the context. Strings are not parsed, and any non-Number throws. Comparison
 * uses longs until a Double or Float operand appears and doubles from then on.
 */
package script.math;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class MathMinCommand implements Command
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
            if(!(args[i] instanceof Number))
                throw new IllegalArgumentException("command: math.min argument #" + i + " is not from type number!");
            if(isFloat || args[i] instanceof Double || args[i] instanceof Float)
            {
                isFloat = true;
                // Seeding the result from the first operand keeps the initial 0 from winning when
                // every operand is positive.
                if(i <= 1)
                    f = ((Number)args[i]).doubleValue();
                else
                    f = Math.min(f, ((Number)args[i]).doubleValue());
            }
            else
            {
                // Example: 4, 2, 3.5 gives l=4, then l=2 with f tracking 2, then f=min(2,
                // 3.5)=2.0, stored as a double.
                if(i <= 1)
                    l = ((Number)args[i]).longValue();
                else
                    l = Math.min(l, ((Number)args[i]).longValue());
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
        return "math.min";
    }

}   // end class
