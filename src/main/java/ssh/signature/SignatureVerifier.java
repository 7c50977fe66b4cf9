package ssh.signature;

import common.CryptoException;
import common.CryptoProvider;
import common.KeyField;
import common.SshBuffer;
import crypto.SignatureImpl;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Base class for signature engines, which utilize an instance of
 * {@link Signature} to collect and verify the signature bytes.
 */
public abstract class SignatureVerifier implements SignatureEngine {

    /**
     * Parse the blob bytes from the SSH protocol and extract the actual
     * signature bytes.
     *
     * @param keyType
     *            The expected key type.
     * @param keyBlob
     *            A key blob in SSH protocol format "(ssh-rsa,[bytes])".
     * @return The actual key/signature bytes.
     */
    public static byte[] parseKeyBlob(String keyType, byte[] keyBlob) {
        // The blob is read as an algorithm-name field followed by one length-prefixed byte string,
        // and only that string is returned.
        SshBuffer<?> buffer = new SshBuffer.Impl(keyBlob, true);
        try {
            String algorithm = buffer.readField(KeyField.ALGORITHM);
            // A blob for another algorithm is rejected before any signature bytes are read, so
            // each engine sees only its own format.
            if (!keyType.equals(algorithm))
                throw new CryptoException("Expected '" + keyType
                        + "' key algorithm, but got: " + algorithm);
            return buffer.readBytes();
        } catch (SshBuffer.FormatException ex) {
            // Malformed blobs surface as CryptoException, the same unchecked type every other
            // engine method throws.
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

    /**
     * Subclasses' verify methods call this instance directly once they have converted the
     * signature bytes.
     */
    public final Signature signature;

    /**
     * @param algorithm
     *            The signature algorithm.
     */
    public SignatureVerifier(String algorithm) {
        try {
            Signature instance;
            // Use the configured provider when one is set.
            synchronized (CryptoProvider.class) {
                CryptoProvider.initialize();
                if (CryptoProvider.getProvider() == null) {
                    // With no configured provider, the JCA picks the first installed provider that
                    // supports the algorithm.
                    instance = Signature.getInstance(algorithm);
                } else {
                    instance = Signature.getInstance(algorithm,
                            CryptoProvider.getProvider());
                }
            }
            this.signature = instance;
        } catch (GeneralSecurityException ex) {
            // An unknown algorithm name fails here, at construction, rather than at first use.
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

    public SignatureVerifier(SignatureImpl signature) {
        this.signature = signature;
    }

    @Override
    public final void update(int length, byte[] data) {
        try {
            signature.update(data, 0, length);
        } catch (SignatureException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

    @Override
    public final void updateAll(byte[] data) {
        // A null array throws NullPointerException here.
        update(data.length, data);
    }

    @Override
    public final void initVerify(PublicKey publicKey) {
        try {
            signature.initVerify(publicKey);
        } catch (InvalidKeyException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

    @Override
    public final void initSign(PrivateKey privateKey) {
        try {
            signature.initSign(privateKey);
        } catch (InvalidKeyException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

    @Override
    public final byte[] sign() {
        try {
            return signature.sign();
        } catch (SignatureException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

}
