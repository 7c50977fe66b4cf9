package app.crypto;

import app.crypto.engine.TraditionalKeyEngine;
import app.crypto.error.CipherException;

public final class AesCfbBlockDecryptor implements BlockProcessor {
    public TraditionalKeyEngine shiftRegister;
    public byte[] buffer;

    @Override
    public final int process(final int offset, final int length, final byte[] data)
            throws CipherException {
        if (length < 0) {
            throw new CipherException("invalid length specified to decrpyt data");
        }
        final int endOffset = offset + length;
        // Here the key state is updated with the decrypted byte after the XOR; compare
        // AesCfbDecryptor. Bytes must be processed in order.
        for (int idx = offset; idx < endOffset; idx++) {
            byte encoded = data[idx];
            byte b = (byte) ((shiftRegister.nextKeyByte() & 0xFF) ^ encoded);
            shiftRegister.updateKeys(b);
            data[idx] = b;
        }
        return length;
    }
}
