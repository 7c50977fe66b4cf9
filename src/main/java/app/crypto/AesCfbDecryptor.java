/*
 * Decrypts bytes in place by XORing each with the next key byte from a TraditionalKeyEngine and
 * feeding the decrypted byte back into the engine, so bytes must be processed in order.
 */
package app.crypto;

import app.crypto.engine.TraditionalKeyEngine;
import app.crypto.error.CipherException;

public final class AesCfbDecryptor implements StreamProcessor {
    public TraditionalKeyEngine shiftRegister;

    @Override
    public final int process(final int offset, final int length, final byte[] data)
            throws CipherException {
        final TraditionalKeyEngine shiftRegister = this.shiftRegister;

        // A negative offset or length is rejected; length 0 returns 0 without touching the engine.
        if ((offset < 0) || (length < 0)) {
            throw new CipherException("one of the input parameters were null in standard decrypt data");
        }
        final int endOffset = offset + length;
        for (int idx = offset; idx < endOffset; idx++) {
            // Masking makes the byte unsigned before the XOR, e.g. -1 becomes 255.
            final int encrByte = data[idx] & 0xFF;
            byte b = (byte) ((shiftRegister.nextKeyByte() ^ encrByte) & 0xFF);
            // Because the engine advances with the decrypted byte, each key byte depends on all
            // earlier plain bytes.
            shiftRegister.updateKeys(b);
            data[idx] = b;
        }
        return length;
    }
}
