/*
 * Computes the MD5 digest of a string and stores it in the script context as a list of byte
 * values. The first parameter names the target path. The second is the input: either a literal
 * string, or a path whose value is looked up first.
 */
package app.hash;

import scripting.Command;
import scripting.PropertyPath;
import scripting.ScriptContext;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * A tiny command to calculate the MD5 hash value of a string.
 *
 */
public final class Md5HashCommand implements Command {

	@Override
	public final void execute(ScriptContext context, Object[] params) throws Exception {
		PropertyPath path = (PropertyPath) params[0];
		Object message = params[1];
		if (message instanceof PropertyPath) {
			message = context.getValue((PropertyPath) message);
		}
		if (!(message instanceof String)) {
			throw new IllegalArgumentException("command: " + getName() + " parameter input is not from type String!");
		}
		final MessageDigest md = MessageDigest.getInstance("MD5");
		md.reset();
		md.update(((String) message).getBytes());
		final byte hashValue[] = md.digest();
		final List<Long> hashList = new ArrayList<>();
		for (int i = 0; i < hashValue.length; i++) {
			// Masking with 0xFF turns each of the 16 digest bytes into a value from 0 to 255, so
			// byte -1 is stored as 255.
			hashList.add((long) (hashValue[i] & 0XFF));
		}
		context.setValue(path, hashList);
	}

	@Override
	public final String getName() {
		return "hash.md5";
	}

}
