/*
 * Script command with two modes chosen by the constructor int: 0 is callFunc and any other value
 * is size. callFunc resolves a function name and its arguments against the context, pushes a frame
 * named after the function and appends the arguments to the last params list. size measures the
 * value at one path and writes the length through another path's segments. It writes -1 for types
 * it cannot measure.
 */
package app.script;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;
import util.CommonUtils;

public final class CallOrSizeCommand implements Command {
    private final int kind;

    public CallOrSizeCommand(int i) {
        this.kind = i;
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] arguments) {
        switch (this.kind) {
            case 0:
                Object functionName;
                // The name may be a literal or a path, and a non-string value becomes its text
                // through toString.
                Object nameValue = arguments[0];
                if (nameValue instanceof PropertyPath) {
                    nameValue = scriptContext.getValue((PropertyPath) arguments[0]);
                }
                if (nameValue instanceof String) {
                    functionName = (String) nameValue;
                } else {
                    functionName = nameValue.toString();
                }
                ArrayList callArguments = new ArrayList();
                for (int i = 1; i < arguments.length; ++i) {
                    Object argument = arguments[i];
                    // A path that reads past the end of a list yields null instead of failing the
                    // call, so later arguments keep their positions.
                    if (argument instanceof PropertyPath) {
                        try {
                            callArguments.add(scriptContext.getValue((PropertyPath) argument));
                            continue;
                        } catch (IndexOutOfBoundsException e) {
                            callArguments.add(null);
                            continue;
                        }
                    }
                    callArguments.add(argument);
                }
                Object[] callArgumentArray = callArguments.toArray();
                // The arguments are appended to whatever list is last in params after this push,
                // so the push has to come first.
                scriptContext.pushFrame(-1, (String) functionName);
                ArrayList params = scriptContext.params;
                (!params.isEmpty() ? (List) CommonUtils.getFromEnd(1, params) : null).addAll(Arrays.asList(callArgumentArray));
                return;
        }
        // For size, arguments[0] is the target path and arguments[1] must be a path to the value
        // being measured.
        PropertyPath propertyPath = (PropertyPath) arguments[0];
        Object value = scriptContext.getValue((PropertyPath) arguments[1]);
        ArrayList<Object> segments = ScriptContext.toSegments(propertyPath);
        // -1 remains for null or any other type, such as a Number; the string "abc" gives 3 and a
        // 16-byte array gives 16.
        long length = -1L;
        if (value instanceof List) {
            length = ((List)value).size();
        } else if (value instanceof Map) {
            length = ((Map)value).size();
        } else if (value instanceof String) {
            length = ((String)value).length();
        } else if (value instanceof byte[]) {
            length = ((byte[])value).length;
        }
        scriptContext.setSegments(segments, length);
    }

    @Override
    public final String getName() {
        switch (this.kind) {
            case 0:
                return "callFunc";
            default:
                return "size";
        }
    }
}
