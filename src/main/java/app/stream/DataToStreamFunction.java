/*
 * Script command stream.dataToStream: reads a byte array from the path in argument 1 and stores a
 * ByteArrayInputStream over it at the path in argument 0.
 */
package app.stream;

import java.io.ByteArrayInputStream;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

public final class DataToStreamFunction implements Command {
    @Override
    public final String getName() {
        return "stream.dataToStream";
    }

    @Override
    public final void execute(ScriptContext scriptContext, Object[] objArr) throws Exception {
        ScriptContext context = scriptContext;
        PropertyPath propertyPath = (PropertyPath) objArr[0];
        PropertyPath result = (PropertyPath) objArr[1];
        // Argument 1 must be a PropertyPath, not a literal. The stream reads this array without
        // copying it, and a null value throws NullPointerException.
        byte[] bArr = (byte[]) context.getValue(result);
        context.setValue(propertyPath, new ByteArrayInputStream(bArr));
    }
}
