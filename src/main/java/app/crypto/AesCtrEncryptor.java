/*
 * XORs data in place with an AES keystream made by encrypting a little-endian counter block, 16
 * bytes per step, updating the MAC with each chunk before it is XORed. counter persists across
 * calls, so successive calls continue the keystream, and unlike AesCfbEncryptor no finished state
 * stops a call after a short chunk.
 */
package app.crypto;

import app.crypto.engine.AesBlockCipher;
import app.crypto.error.CipherException;
import app.crypto.mac.HmacCalculator;

public final class AesCtrEncryptor implements StreamProcessor {
    public AesBlockCipher blockCipher;
    public HmacCalculator mac;
    public int counter;
    public byte[] counterBlock;
    public byte[] keystream;

    @Override
    public final int process(int offset, final int length, final byte[] data)
            throws CipherException {
        final byte[] keystream = this.keystream;
        final byte[] counterBlock = this.counterBlock;
        final int endOffset = offset + length;
        final int blockSize = 16;
        for (int offset2 = offset; offset2 < endOffset; offset2 += blockSize) {
            if (offset2 + blockSize <= endOffset) {
                // offset is reused as the chunk length: 16 for full chunks, the remainder for the
                // tail, e.g. 20 bytes give 16 then 4.
                offset = blockSize;
            } else {
                offset = endOffset - offset2;
            }
            try {
                // Because this runs before the XOR, the MAC sees the input bytes rather than the
                // output.
                mac.mac.update(data, offset2, offset);
            } catch (IllegalStateException e) {
                throw new RuntimeException(e);
            }
            CounterBlock.writeCounter(this.counter, counterBlock);
            blockCipher.encryptBlock(counterBlock, keystream);
            for (int blockIdx = 0; blockIdx < offset; blockIdx++) {
                data[offset2 + blockIdx] ^= keystream[blockIdx];
            }
            this.counter++;
        }
        return length;
    }

}
