/*
 * Overwrites the last entry of the context's positions list with Integer.MAX_VALUE; with no
 * entries it does nothing.
 */
package app.script;

import scripting.Command;
import scripting.ScriptContext;

import java.util.ArrayList;

public final class ReturnCommand implements Command {
    @Override
    public final String getName() {
        return "return";
    }
    @Override
    public final void execute(ScriptContext context, Object[] args) throws Exception {
        ArrayList<Integer> positions = context.positions;
        if(!positions.isEmpty()) {
            positions.set(positions.size() - 1, Integer.MAX_VALUE);
        }
    }
}
