/*
 * Script command named "stats.add" that stores one key/value pair in StatsManager.values. It reads
 * two arguments. Each one that is a Path2 is first resolved through the calling ScriptContext, and
 * each must then be a String, or the command throws IllegalArgumentException before anything is
 * stored. The first argument becomes the key and the second the value.
 */
package command.stats;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;
import stats.StatsManager;

public final class StatsAddCommand implements Command {

    @Override
    public final String getName() {
        return "stats.add";
    }

    @Override
    public final void execute(final ScriptContext source, final Object[] arg) throws Exception {
        // arg must hold at least two elements; a shorter array fails here with
        // ArrayIndexOutOfBoundsException.
        Object obj1 = arg[0];
        Object obj2 = arg[1];
        if (obj1 instanceof Path2) {
            obj1 = source.lookup((Path2) obj1);
        }
        if (!(obj1 instanceof String)) {
            throw new IllegalArgumentException("command: stats.add parameter message must be a String!");
        }
        if (obj2 instanceof Path2) {
            obj2 = source.lookup((Path2) obj2);
        }
        if (!(obj2 instanceof String)) {
            throw new IllegalArgumentException("command: stats.add parameter message must be a String!");
        }
        // Reached only when both values are Strings, so a bad second argument leaves the map
        // unchanged.
        StatsManager.values.put((String) obj1, (String) obj2);
    }
}
