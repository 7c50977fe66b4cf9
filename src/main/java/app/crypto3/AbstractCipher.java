/*
 * Wraps a javax.crypto Cipher for the CipherEngine interface. init cuts the key and IV to the
 * configured sizes, gets a Cipher for the transformation and lets the subclass's initCipher set it
 * up. update then transforms bytes in place. init must come before update, since cipher is null
 * until then.
 */
package app.crypto3;

import crypto.CryptoException;
import crypto.CryptoProvider;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public abstract class AbstractCipher implements CipherEngine {
    public final String transformation;
    public final String algorithmName;
    public final int ivSize;
    public final int keySize;
    public Cipher cipher;

    public AbstractCipher(int ivSize, int keySize, String algorithmName, String transformation) {
        this.ivSize = ivSize;
        this.keySize = keySize;
        this.algorithmName = algorithmName;
        this.transformation = transformation;
    }

    @Override
    public final void update(int offset, int length, byte[] data) {
        try {
            // Input and output share the same array and offset, so data[offset, offset+length) is
            // overwritten with its result.
            this.cipher.update(data, offset, length, data, offset);
        } catch (ShortBufferException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    @Override
    public final int getKeySize() {
        return this.keySize;
    }

    @Override
    public final int getIvSize() {
        return this.ivSize;
    }

    @Override
    public final void init(CipherEngine.Mode mode, byte[] key, byte[] iv) {
        // Truncate key and IV to the sizes this cipher expects
        int kS = this.keySize;
        // Only longer arrays are cut, and they keep their leading bytes: a 32-byte key with
        // keySize 16 keeps bytes 0 to 15, while shorter ones pass on unchanged.
        if (key.length > kS) {
            byte[] truncated = new byte[kS];
            System.arraycopy(key, 0, truncated, 0, kS);
            key = truncated;
        }
        int iS = this.ivSize;
        if (iv.length > iS) {
            byte[] truncated = new byte[iS];
            System.arraycopy(iv, 0, truncated, 0, iS);
            iv = truncated;
        }

        try {
            Cipher instance;
            // One lock keeps provider setup and provider lookup together across threads; with no
            // provider the default one is used.
            synchronized (CryptoProvider.class) {
                CryptoProvider.initialize();
                if (CryptoProvider.getProvider() == null) {
                    instance = Cipher.getInstance(this.transformation);
                } else {
                    instance = Cipher.getInstance(this.transformation, CryptoProvider.getProvider());
                }
            }
            this.cipher = instance;
            this.initCipher(this.cipher, mode, key, iv);
        } catch (GeneralSecurityException e) {
            // A failed lookup or key setup leaves the field null rather than holding a Cipher that
            // is not ready.
            this.cipher = null;
            throw new CryptoException(e.getMessage(), e);
        }
    }

    public abstract void initCipher(Cipher m, CipherEngine.Mode mode, byte[] key, byte[] iv)
            throws InvalidKeyException,
            InvalidAlgorithmParameterException;
}
