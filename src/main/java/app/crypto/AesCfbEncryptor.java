/*
 * Encrypts data in place in 16-byte steps: each step writes the little-endian block counter into
 * counterBlock, encrypts it with the AesBlockCipher into keystream, XORs that keystream into the
 * data, then feeds the encrypted bytes to the MAC. blockCount carries across calls, so consecutive
 * calls continue one keystream. A call whose length is not a multiple of 16 marks the encryptor
 * finished, and any later call throws.
 */
package app.crypto;

import app.crypto.engine.AesBlockCipher;
import app.crypto.error.CipherException;
import app.crypto.mac.HmacCalculator;

public final class AesCfbEncryptor implements BlockProcessor {
    public char[] password;
    public AesBlockCipher blockCipher;
    public HmacCalculator mac;
    public boolean finished;
    public int blockCount;
    public int lastBlockLength;
    public byte[] counterBlock;
    public byte[] keystream;
    public byte[] iv;
    public byte[] buffer;

    @Override
    public final int process(int offset, final int length, final byte[] data)
            throws CipherException {
        final byte[] keystream = this.keystream;
        final byte[] counterBlock = this.counterBlock;
        if (finished) {
            throw new CipherException("AES Encrypter is in finished state (A non 16 byte block has already been passed to encrypter)");
        }
        // The current call still completes, e.g. length 40 sets finished yet processes blocks of
        // 16, 16 and 8 bytes.
        if (length % 16 != 0) {
            finished = true;
        }
        final int endOffset = offset + length;
        final int blockSize = 16;
        for (int offset2 = offset; offset2 < endOffset; offset2 += blockSize) {
            // Full blocks use 16 bytes and the tail uses what remains, e.g. offset 0 and length 40
            // give 8 on the third pass.
            lastBlockLength = offset2 + blockSize <= endOffset ? blockSize : endOffset - offset2;

            CounterBlock.writeCounter(blockCount, counterBlock);

            blockCipher.encryptBlock(counterBlock, keystream);

            for (int blockIdx = 0; blockIdx < lastBlockLength; blockIdx++) {
                data[offset2 + blockIdx] ^= keystream[blockIdx];
            }
            try {
                // Running after the XOR, the MAC covers the encrypted bytes, not the input.
                mac.mac.update(data, offset2, lastBlockLength);
            } catch (IllegalStateException e) {
                throw new RuntimeException(e);
            }
            // Incremented once per block, including a short tail.
            blockCount++;
        }
        return length;
    }

}
