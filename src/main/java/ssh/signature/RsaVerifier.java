package ssh.signature;

import common.CryptoException;
import common.SignatureFactory;

import java.security.SignatureException;

/**
 * {@link SignatureEngine} implementation that uses the "SHA1withRSA" signature
 * algorithm (as defined by {@link java.security.Signature}).
 */
public final class RsaVerifier extends SignatureVerifier {

    /** Factory instance for creating RsaVerifier instances. */
    public static final class RsaFactory implements SignatureFactory.Factory {

        @Override
        public String getName() {
            return "ssh-rsa";
        }

        @Override
        public Object create() {
            return new RsaVerifier("SHA1withRSA");
        }

    }

    /**
     * @param algorithm
     *            The signature algorithm.
     */
    public RsaVerifier(String algorithm) {
        super(algorithm);
    }

    @Override
    public byte[] fromSshFormat(byte[] signature) {
        // RSA signature bytes are the same in JCA and SSH form, so the same array is returned and
        // not copied.
        return signature;
    }

    @Override
    public boolean verify(byte[] signature) {
        // Only the ssh-rsa blob wrapper is removed, and the inner bytes reach Signature.verify
        // unchanged. A wrong algorithm throws CryptoException here, outside the try.
        signature = parseKeyBlob("ssh-rsa", signature);
        try {
            return super.signature.verify(signature);
        } catch (SignatureException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

}
