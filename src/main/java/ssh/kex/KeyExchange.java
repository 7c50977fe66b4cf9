/*
 * Base for one side of a key agreement. The constructor looks up a JCA KeyPairGenerator and
 * KeyAgreement for the given algorithm names. Subclasses then fill publicKey in init and
 * sharedSecret in computeSecret, so callers must call init, send publicKey, and then pass the
 * peer's value to computeSecret.
 */
package ssh.kex;

import ssh.common.CryptoException;
import ssh.common.CryptoProvider;
import ssh.logging.Logger;
import ssh.random.RandomSource;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyAgreement;

public abstract class KeyExchange {
    public final KeyPairGenerator keyPairGenerator;
    /**
     * Null until computeSecret has run.
     */
    public BigInteger sharedSecret;
    public final KeyAgreement keyAgreement;
    /**
     * This side's public value as raw bytes; null until init has run.
     */
    public byte[] publicKey;

    public KeyExchange(String keyPairAlgorithm, String agreementAlgorithm) {
        try {
            Logger log = CryptoProvider.LOG;
            KeyPairGenerator generator;
            // Each lookup registers the provider and reads it under the CryptoProvider class lock,
            // so the provider check and getInstance see the same state. With no registered
            // provider, the JCA default lookup is used instead.
            synchronized (CryptoProvider.class) {
                CryptoProvider.registerProvider();
                // Use the registered security provider when there is one
                if (CryptoProvider.getProvider() == null) {
                    generator = KeyPairGenerator.getInstance(keyPairAlgorithm);
                } else {
                    generator = KeyPairGenerator.getInstance(keyPairAlgorithm, CryptoProvider.getProvider());
                }
            }
            this.keyPairGenerator = generator;
            KeyAgreement agreement;
            synchronized (CryptoProvider.class) {
                CryptoProvider.registerProvider();
                if (CryptoProvider.getProvider() == null) {
                    agreement = KeyAgreement.getInstance(agreementAlgorithm);
                } else {
                    agreement = KeyAgreement.getInstance(agreementAlgorithm, CryptoProvider.getProvider());
                }
            }
            this.keyAgreement = agreement;
        } catch (GeneralSecurityException e) {
            // A missing algorithm or provider surfaces as a CryptoException carrying the original
            // exception, so the constructor declares no checked exception.
            throw new CryptoException(e.getMessage(), e);
        }
    }

    public abstract void computeSecret(byte[] peerPublicKey) throws GeneralSecurityException;

    public abstract void init(AlgorithmParameterSpec algorithmParameterSpec, RandomSource randomSource) throws GeneralSecurityException;
}
