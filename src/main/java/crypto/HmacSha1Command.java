/*
 * Script command that computes an HMAC-SHA1 of a message under a key and writes the digest to a
 * path in the script context. Its arguments arrive as an array of destination path, key and
 * message. The key and message may each be a literal string or a path, and a path is resolved
 * through the context before the type check.
 */
package crypto;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSha1Command implements Command {
    @Override // app.pathing.Command
    public final String getName() {
        return "crypt.hmac.sha1";
    }

    @Override // app.pathing.Command
    public final void execute(ScriptContext scriptContext, Object[] objArr) throws Exception {
        // Argument order is fixed: index 0 is the destination, 1 the key and 2 the message, so an
        // array of fewer than three elements throws.
        Path2 path2 = (Path2) objArr[0];
        Object obj = objArr[1];
        Object obj2 = objArr[2];
        if (obj instanceof Path2) {
            obj = scriptContext.lookup((Path2) obj);
        }
        if (!(obj instanceof String)) {
            throw new IllegalArgumentException("command: crypt.hmac.sha1 parameter key is not from type String!");
        }
        if (obj2 instanceof Path2) {
            obj2 = scriptContext.lookup((Path2) obj2);
        }
        if (!(obj2 instanceof String)) {
            throw new IllegalArgumentException("command: crypt.hmac.sha1 parameter massage is not from type String!");
        }
        String str = (String) obj;
        String str2 = (String) obj2;
        // Both key and message are encoded with the platform default charset, so non-ASCII input
        // can give different digests on different platforms.
        SecretKeySpec secretKeySpec = new SecretKeySpec(str.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(secretKeySpec);
        byte[] doFinal = mac.doFinal(str2.getBytes());
        // The digest is stored as a list of unsigned byte values
        ArrayList arrayList = new ArrayList();
        for (byte b : doFinal) {
            // Masking with 255 maps signed bytes to 0..255, so -1 becomes 255; for SHA-1 the list
            // holds 20 entries.
            arrayList.add(Long.valueOf(b & 255));
        }
        scriptContext.setPath(path2, arrayList);
    }
}
