/*
 * Script command "hash.md5": takes a destination path and a String, or a path whose looked-up
 * value is a String, and stores the MD5 digest at the destination as 16 Long values, one unsigned
 * byte each.
 */
package app.command.hash;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class Md5Command implements Command {
    @Override
    public final String getName() {
        return "hash.md5";
    }

    @Override
    public final void execute(ScriptContext context, Object[] args) throws Exception {
        Path2 path2 = (Path2) args[0];
        Object obj = args[1];
        if (obj instanceof Path2) {
            obj = context.lookup((Path2) obj);
        }
        // Only a String passes here; a byte[] argument is rejected.
        if (!(obj instanceof String)) {
            throw new IllegalArgumentException("command: " + getName() + " parameter input is not from type String!");
        }
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.reset();
        messageDigest.update(((String) obj).getBytes());
        byte[] digest = messageDigest.digest();
        ArrayList arrayList = new ArrayList();
        for (byte b : digest) {
            // Masking turns signed bytes unsigned: byte -1 becomes 255.
            arrayList.add(Long.valueOf(b & 255));
        }
        context.setPath(path2, arrayList);
    }
}
