/*
 * Sets up a Cipher with a raw secret key named by algorithmName and an IV, for ciphers that take
 * an IvParameterSpec.
 */
package app.crypto3;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SymmetricCipher extends AbstractCipher {
    @Override
    public final void initCipher(Cipher m, CipherEngine.Mode mode, byte[] key, byte[] iv) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        // 1 and 2 are Cipher.ENCRYPT_MODE and DECRYPT_MODE, so any mode other than Encrypt
        // decrypts.
        m.init(mode == CipherEngine.Mode.Encrypt ? 1 : 2, new SecretKeySpec(key, algorithmName), new IvParameterSpec(iv));
    }

    public SymmetricCipher(int ivSize, int keySize, String algorithmName, String transformation) {
        super(ivSize, keySize, algorithmName, transformation);
    }
}
