/*
 * Implements the string.base64encode script command. The source, given directly or through a path,
 * may be a String or a byte array, and two optional numeric flags choose line wrapping and the
 * URL-safe alphabet. The encoded text is stored at the target path as a String.
 */
package app.script.commands;

import android.util.Base64;
import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

/**
 * Scripting command that Base64-encodes a string or byte data.
 *
 */
public final class Base64EncodeCommand implements Command {

    @Override // scripting.Command
    public final void execute(ScriptContext context, Object[] params) throws Exception {
        PropertyPath target = (PropertyPath) params[0];
        Object src = params[1];

        if (src instanceof PropertyPath) {
            src = context.getValue((PropertyPath) src);
        }

        // Without a non-zero third parameter the output is not line-wrapped
        boolean wrapLines = false;
        // The flag may be a Number or a path to one; any other value throws ClassCastException.
        if(params.length >= 3){
            Number x = (params[2] instanceof PropertyPath) ?
                    (Number)context.getValue((PropertyPath) params[2]) : (Number)params[2];
            wrapLines = !(x.intValue() == 0);
        }

        boolean urlSafe = false;
        if(params.length >= 4){
            Number x = (params[3] instanceof PropertyPath) ?
                    (Number)context.getValue((PropertyPath) params[3]) : (Number)params[3];
            urlSafe = !(x.intValue() == 0);
        }

        byte[] encoded;
        if (src instanceof String){
            // Base64.DEFAULT is 0, so only URL_SAFE and NO_WRAP ever set bits: params [target,
            // "hi", 0, 1] give URL_SAFE|NO_WRAP and "aGk=", while flags 1, 0 give wrapped output
            // ending in a newline.
            encoded = Base64.encode(((String) src).getBytes(),
                    (urlSafe ? Base64.URL_SAFE : Base64.DEFAULT) |
                            (wrapLines ? Base64.DEFAULT : Base64.NO_WRAP));
        }else if (src instanceof byte[]){
            encoded = Base64.encode((byte[])src,
                    (urlSafe ? Base64.URL_SAFE : Base64.DEFAULT) |
                            (wrapLines ? Base64.DEFAULT : Base64.NO_WRAP));
        }else {
            throw new IllegalArgumentException("command string.base64encode: parameter source should either be a String or Data!");
        }
        context.setValue(target, new String(encoded));
    }

    @Override // scripting.Command
    public final String getName() {
        return "string.base64encode";
    }
}
