/*
 * Performs the X25519 agreement on raw 32-byte arrays through Curve25519.scalarMult. It does not
 * use the JCA generator or agreement objects the parent builds. init must run before
 * computeSecret: it draws and clamps a random private scalar, keeps a copy and publishes the
 * matching public value. computeSecret then multiplies that scalar by the peer's value and stores
 * the result in sharedSecret.
 */
package ssh.kex;

import ssh.random.RandomSource;
import x25519.Curve25519;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

public final class Curve25519Exchange extends KeyExchange {
    /**
     * Set only by init; computeSecret needs it to be non-null.
     */
    public byte[] privateKey;

    @Override // ssh.kex.KeyExchange
    public final void computeSecret(byte[] peerPublicKey) throws GeneralSecurityException {
        // The 32-byte result is read as a positive big-endian magnitude, so a first byte of 0x80
        // or above still gives a non-negative sharedSecret.
        byte[] secret = new byte[32];
        Curve25519.scalarMult(secret, this.privateKey, peerPublicKey);
        this.sharedSecret = new BigInteger(1, secret);
    }

    @Override // ssh.kex.KeyExchange
    public final void init(AlgorithmParameterSpec algorithmParameterSpec, RandomSource randomSource) throws GeneralSecurityException {
        // Fails with NullPointerException on a null source before any bytes are drawn; the
        // parameter spec argument itself is not read.
        randomSource.getClass();
        byte[] scalar = new byte[32];
        randomSource.nextBytes(scalar);
        byte[] publicBytes = new byte[32];
        // Clamp the random scalar into a valid Curve25519 private key
        byte b = (byte) (64 | (scalar[31] & Byte.MAX_VALUE));
        scalar[31] = b;
        scalar[0] = (byte) (scalar[0] & 248);
        // The null third argument takes the place of a peer value, and the result becomes this
        // side's public value.
        Curve25519.scalarMult(publicBytes, scalar, null);
        this.privateKey = Arrays.copyOf(scalar, 32);
        this.publicKey = publicBytes;
    }

    public Curve25519Exchange(String keyPairAlgorithm, String agreementAlgorithm) {
        super(keyPairAlgorithm, agreementAlgorithm);
    }
}
