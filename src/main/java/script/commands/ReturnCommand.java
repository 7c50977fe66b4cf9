/*
 * Sets the last entry of the context's frameIndices to Integer.MAX_VALUE and reads no operands.
 * When that list is empty it does nothing.
 */
package script.commands;

import app.pathing.Command;
import app.pathing.ScriptContext;

import java.util.ArrayList;

public final class ReturnCommand implements Command {

    @Override
    public void execute (ScriptContext ctx, Object[] operands) throws Exception {
        ArrayList<Integer> jumpList = ctx.frameIndices;
        if(jumpList.isEmpty()){
            return;
        }
        jumpList.set(jumpList.size() - 1, Integer.MAX_VALUE);
    }

    @Override
    public String name () {
        return "return";
    }

}
