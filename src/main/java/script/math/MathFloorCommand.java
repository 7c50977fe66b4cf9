/*
 * Floors a single operand, args[1], and stores the result as a long in the variable that args[0]
 * names.
 */
package script.math;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class MathFloorCommand implements Command
{

    /**
     * Calculates (math.floor(number))
     */
    @Override
    public void execute(final ScriptContext context, final Object[] args) throws Exception
    {
        final PropertyPath var = (PropertyPath)args[0];
        Object val = args[1];

        if(val instanceof PropertyPath)
            val = context.getValue((PropertyPath)val);
        // Only a Number, given directly or read from a resolved PropertyPath, is accepted, and
        // Strings are not parsed here. Example: -2.5 floors to -3.
        if(val instanceof Number)
        {
            context.setValue(var, (long)Math.floor(((Number)val).doubleValue()));
            return;
        }

        throw new IllegalArgumentException("command: math.floor argument number is not from type Number!");
    }

    
    @Override
    public String getName()
    {
        return "math.floor";
    }

}   // end class
