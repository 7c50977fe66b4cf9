/*
 * Encrypts single 16-byte AES blocks under a key set at construction, reusing one Cipher.
 */
package app.crypto.engine;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES on single 16-byte blocks with one key, for the counter-mode encryptors.
 */
public final class AesBlockCipher {
    private final Cipher cipher;

    /**
     * A key that is not 16, 24 or 32 bytes fails init, rethrown as IllegalStateException.
     */
    public AesBlockCipher(byte[] key) {
        try {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void encryptBlock(byte[] in, byte[] out) {
        try {
            // Encrypts in[0..15] into out[0..15]; both arrays need 16 bytes.
            cipher.doFinal(in, 0, 16, out, 0);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
