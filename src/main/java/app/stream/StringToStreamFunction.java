/*
 * Script command stream.stringToStream: encodes a String, given as a PropertyPath or a literal in
 * argument 1, into a ByteArrayInputStream and stores it at the path in argument 0.
 */
package app.stream;

import java.io.ByteArrayInputStream;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class StringToStreamFunction implements Command {
    @Override
    public final String getName() {
        return "stream.stringToStream";
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] objArr) throws Exception {
        ScriptContext context = scriptContext;
        PropertyPath propertyPath = (PropertyPath) objArr[0];
        Object obj = objArr[1];
        String str = obj instanceof PropertyPath ? (String) context.getValue((PropertyPath) obj) : (String) obj;
        // getBytes uses the platform default charset, and a null string throws
        // NullPointerException.
        context.setValue(propertyPath, new ByteArrayInputStream(str.getBytes()));
    }
}
