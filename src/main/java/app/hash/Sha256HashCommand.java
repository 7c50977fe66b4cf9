/*
 * Computes the SHA-256 digest of a string or byte array and stores it in the script context as a
 * list of unsigned byte values. params[0] is the target path and params[1] the input, which is
 * first looked up in the context when it is itself a path.
 */
package app.hash;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * A tiny command to calculate the SHA-256 hash value of a string or byte array.
 *
 */
public final class Sha256HashCommand implements Command {

	@Override
	public final String getName() {
		return "hash.sha256";
	}

	@Override
	public final void execute(ScriptContext context, Object[] params) throws Exception {
		PropertyPath path = (PropertyPath) params[0];
		Object message = params[1];
		if (message instanceof PropertyPath) {
			message = context.getValue((PropertyPath) message);
		}
		final byte[] bytes;
		if (message instanceof String) {
			bytes = ((String) message).getBytes();
		} else if (message instanceof byte[]) {
			bytes = (byte[]) message;
		} else {
			throw new IllegalArgumentException("command: " + getName() + " parameter message must be a String or byte[]!");
		}
		final MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
		// digest(bytes) hashes the whole array in one call on a new instance, so no reset is
		// needed beforehand.
		final byte hashValue[] = sha256.digest(bytes);
		final List<Long> hashList = new ArrayList<>();
		for (int i = 0; i < hashValue.length; i++) {
			// Each of the 32 bytes is masked into the range 0 to 255, so byte -16 is stored as
			// 240.
			hashList.add((long) (hashValue[i] & 0XFF));
		}
		context.setValue(path, hashList);
	}

}
