/*
 * Divides args[1] by args[2] as doubles and stores the quotient in the variable that args[0]
 * names. Every operand first has its PropertyPath resolved or its String parsed in US format.
 */
package script.math;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.text.NumberFormat;
import java.util.Locale;

public final class MathDivideCommand implements Command
{

    @Override
    public void execute(final ScriptContext context, final Object[] args) throws Exception
    {
        final PropertyPath var = (PropertyPath)args[0];

        for(int i = 1; i < args.length; i++)
        {
            if(args[i] instanceof PropertyPath)
                args[i] = context.getValue((PropertyPath)args[i]);
            if(args[i] instanceof String)
                args[i] = NumberFormat.getInstance(Locale.US).parse((String)args[i]);
            if(!(args[i] instanceof Number))
                throw new IllegalArgumentException("command: math.divide argument #" + i + " is not from type number!");
        }

        // The result is always a double, so 7 / 2 stores 3.5; a zero divisor gives Infinity or
        // NaN, and operands past args[2] are only checked.
        context.setValue(var, ((Number)args[1]).doubleValue() / ((Number)args[2]).doubleValue());
    }

    
    @Override
    public String getName()
    {
        return "math.divide";
    }

}   // end class
