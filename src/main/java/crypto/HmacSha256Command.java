/*
 * Script command that computes an HMAC-SHA256 of a message and stores the digest as a list at a
 * destination path. Unlike the SHA-1 command, its key may be a string, a list of numbers or a raw
 * byte array, and each form is turned into bytes before the Mac is initialized. The message must
 * still resolve to a string.
 */
package crypto;

import app.pathing.Command;
import app.pathing.Path2;
import app.pathing.ScriptContext;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSha256Command implements Command {
    @Override // app.pathing.Command
    public final String getName() {
        return "crypt.hmac.sha256";
    }

    @Override // app.pathing.Command
    public final void execute(ScriptContext scriptContext, Object[] objArr) throws Exception {
        Path2 path2 = (Path2) objArr[0];
        Object obj = objArr[1];
        Object obj2 = objArr[2];
        if (obj instanceof Path2) {
            obj = scriptContext.lookup((Path2) obj);
        }
        // The key may be given as a string, a list of byte values or a byte array
        byte[] bytes;
        if (obj instanceof String) {
            bytes = ((String) obj).getBytes();
        } else if (obj instanceof List) {
            List list = (List) obj;
            bytes = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // Each element must be a Number, and a non-number throws ClassCastException;
                // byteValue keeps only the low 8 bits, so 255 and -1 give the same key byte.
                bytes[i] = ((Number) list.get(i)).byteValue();
            }
        } else if (obj instanceof byte[]) {
            bytes = (byte[]) obj;
        } else {
            throw new IllegalArgumentException("command: crypt.hmac.sha256 parameter key is not from type String!");
        }
        if (obj2 instanceof Path2) {
            obj2 = scriptContext.lookup((Path2) obj2);
        }
        if (!(obj2 instanceof String)) {
            throw new IllegalArgumentException("command: crypt.hmac.sha256 parameter massage is not from type String!");
        }
        String str = (String) obj2;
        // The key bytes come from whichever branch above matched, while the message below is
        // encoded with the platform default charset.
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(secretKeySpec);
        byte[] doFinal = mac.doFinal(str.getBytes());
        // The digest is stored as a list of unsigned byte values
        ArrayList arrayList = new ArrayList();
        for (byte b : doFinal) {
            // Each entry lies in 0..255, and SHA-256 yields 32 of them.
            arrayList.add(Long.valueOf(b & 255));
        }
        scriptContext.setPath(path2, arrayList);
    }
}
