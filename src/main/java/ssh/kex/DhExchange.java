/*
 * Runs finite-field Diffie-Hellman through the JCA "DH" key factory and key agreement. init must
 * come first: it takes p and g from a DHParameterSpec, generates a key pair, starts the agreement
 * with the private key and exposes the public Y value. computeSecret then rebuilds the peer's key
 * from its value and the same p and g, completes the agreement and stores the result in
 * sharedSecret.
 */
package ssh.kex;

import ssh.common.CryptoException;
import ssh.common.CryptoProvider;
import ssh.random.RandomSource;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

public final class DhExchange extends KeyExchange {
    /**
     * The generator and prime are kept from init, because the peer's public key must be rebuilt
     * with the same group.
     */
    public BigInteger generator;
    public BigInteger prime;

    public DhExchange() {
        super("DH", "DH");
    }

    @Override // ssh.kex.KeyExchange
    public final void computeSecret(byte[] peerPublicValue) throws GeneralSecurityException {
        KeyFactory keyFactory = CryptoProvider.getKeyFactory("DH");
        // new BigInteger(byte[]) reads two's complement, so a peer value whose first byte has its
        // high bit set needs a leading zero byte to stay positive.
        PublicKey peerKey = keyFactory.generatePublic(new DHPublicKeySpec(new BigInteger(peerPublicValue), this.prime, this.generator));
        KeyAgreement agreement = this.keyAgreement;
        // true marks this as the last phase, which two-party DH requires before generateSecret.
        agreement.doPhase(peerKey, true);
        this.sharedSecret = new BigInteger(1, agreement.generateSecret());
    }

    @Override // ssh.kex.KeyExchange
    public final void init(AlgorithmParameterSpec algorithmParameterSpec, RandomSource randomSource) throws GeneralSecurityException {
        if (algorithmParameterSpec instanceof DHParameterSpec) {
            DHParameterSpec dHParameterSpec = (DHParameterSpec) algorithmParameterSpec;
            this.prime = dHParameterSpec.getP();
            this.generator = dHParameterSpec.getG();
            this.keyPairGenerator.initialize(algorithmParameterSpec);
            KeyPair generateKeyPair = this.keyPairGenerator.generateKeyPair();
            this.keyAgreement.init(generateKeyPair.getPrivate());
            // toByteArray gives a two's-complement encoding, which gains a leading zero byte when
            // Y's top bit is set.
            this.publicKey = ((DHPublicKey) generateKeyPair.getPublic()).getY().toByteArray();
            return;
        }
        // Any spec other than DHParameterSpec, including null, throws CryptoException and leaves
        // the exchange uninitialised.
        throw new CryptoException("Wrong algorithm parameters for Diffie Hellman");
    }
}
