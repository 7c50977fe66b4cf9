/*
 * Script command "hash.sha256": a path argument is first replaced by its looked-up value, then a
 * String or byte[] is hashed with SHA-256, and the 32 digest bytes are stored at the destination
 * path as Longs from 0 to 255.
 */
package app.command.hash;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class Sha256Command implements Command {
    @Override
    public final String getName() {
        return "hash.sha256";
    }

    @Override
    public final void execute(ScriptContext context, Object[] args) throws Exception {
        Path2 path2 = (Path2) args[0];
        Object obj = args[1];
        if (obj instanceof Path2) {
            obj = context.lookup((Path2) obj);
        }
        if (obj instanceof String) {
            // Strings are encoded with the default charset before hashing; byte[] input is hashed
            // as is.
            obj = ((String) obj).getBytes();
        } else if (!(obj instanceof byte[])) {
            throw new IllegalArgumentException("command: " + getName() + " parameter message must be a String or byte[]!");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((byte[]) obj);
        ArrayList arrayList = new ArrayList();
        for (byte b : digest) {
            arrayList.add(Long.valueOf(b & 255));
        }
        context.setPath(path2, arrayList);
    }
}
