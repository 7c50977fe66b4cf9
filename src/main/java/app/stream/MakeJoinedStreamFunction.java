/*
 * Script command stream.makeJoinedStream: collects the streams given in arguments 1 onward, each a
 * PropertyPath resolved in the context or a literal InputStream. It stores one stream that reads
 * them back to back, in argument order, at the path in argument 0.
 */
package app.stream;

import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Stack;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class MakeJoinedStreamFunction implements Command {
    @Override
    public final String getName() {
        return "stream.makeJoinedStream";
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] objArr) throws Exception {
        ScriptContext context = scriptContext;
        PropertyPath propertyPath = (PropertyPath) objArr[0];
        Stack<InputStream> stack = new Stack<>();
        // Pushing from the last argument down leaves argument 1 on top; for [dest, a, b, c] the
        // stack pops a, then b, then c.
        for (int i = objArr.length - 1; i > 0; i--) {
            Object obj = objArr[i];
            if (obj instanceof PropertyPath) {
                obj = (InputStream) context.getValue((PropertyPath) obj);
            } else {
                obj = (InputStream) obj;
            }
            stack.push((InputStream) obj);
        }
        context.setValue(propertyPath, MakeJoinedStreamFunction.join(stack));
    }

    // Chains the stacked streams, top first, into one sequential stream.
    public static InputStream join(Stack<InputStream> stack) {
        // Builds a right-nested chain such as Sequence(a, Sequence(b, c)), recursing once per
        // stream. An empty stack, which occurs when only the destination is given, throws
        // EmptyStackException.
        if (stack.size() > 1) {
            return new SequenceInputStream(stack.pop(), join(stack));
        }
        return stack.pop();
    }
}
