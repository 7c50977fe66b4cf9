/*
 * Script command "object.getKeyValueArrays" splits the map at the path in parameter 2 into a key
 * list written to parameter 0 and a value list written to parameter 1.
 */
package script.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class GetKeyValueArraysCommand implements Command {

    @Override
    public final void execute(ScriptContext context, Object[] parameters) throws Exception {
        PropertyPath pathKeyArray = (PropertyPath) parameters[0];
        PropertyPath pathValueArray = (PropertyPath) parameters[1];
        Object container = context.getValue((PropertyPath) parameters[2]);
        if (!(container instanceof Map)) {
            throw new IllegalArgumentException(
                    "command: object.getKeyValueArrays parameter container is not a Object!");
        }
        @SuppressWarnings({"unchecked"})
        Map<Object, Object> obj = (Map<Object, Object>) container;
        // Snapshot of the keys in iteration order; Arrays.asList makes it a fixed-size list backed
        // by the array.
        List<?> keys = Arrays.asList(obj.keySet().toArray());
        List<Object> values = new ArrayList<Object>(keys.size());
        // Index i of values always pairs with index i of keys; for a map {a=1, b=2} iterated in
        // that order, keys is [a, b] and values is [1, 2].
        for (int i = 0; i < keys.size(); i++) {
            // A key mapped to null yields a null entry, keeping both lists the same length.
            values.add(obj.get(keys.get(i)));
        }

        context.setValue(pathKeyArray, keys);
        context.setValue(pathValueArray, values);
    }

    @Override
    public final String getName() {
        return "object.getKeyValueArrays";
    }
}
