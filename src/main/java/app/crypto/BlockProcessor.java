/*
 * Implementations here transform data[offset..offset+length) in place and return length.
 */
package app.crypto;

import app.crypto.error.CipherException;

public interface BlockProcessor {
    int process(int offset, int length, byte[] data)
            throws CipherException;
}
