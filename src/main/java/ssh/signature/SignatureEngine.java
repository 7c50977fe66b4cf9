package ssh.signature;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * SignatureEngine defines methods that must be implemented by any SSH-specific
 * signature engine.
 */
public interface SignatureEngine {

    /**
     * Create the SSH signature format from a value typically returned by
     * {@link java.security.Signature#sign()}.
     *
     * @param signature
     *            The value to convert.
     * @return A copy of the specified value in the SSH signature format.
     */
    public byte[] fromSshFormat(byte[] signature);

    /**
     * Provide the engine with a key to perform signature verification with.
     *
     * @param publicKey
     *            A public key corresponding to the private key used to create
     *            the signature.
     * @see #verify(byte[])
     */
    public void initVerify(PublicKey publicKey);

    /**
     * Provide the engine with a key to perform signature with.
     *
     * @param privateKey
     *            The private key used to create the signature.
     * @see #sign()
     */
    public void initSign(PrivateKey privateKey);

    /**
     * Add data to be signed/verified.
     *
     * @param length
     *            The number of bytes to add, starting at the first byte of the
     *            data.
     * @param data
     *            The data to verify.
     */
    public void update(int length, byte[] data);

    /**
     * Add all bytes from the specified data to be signed/verified.
     *
     * @param data
     *            The data to verify.
     */
    public void updateAll(byte[] data);

    /**
     * Verifies the data passed to the update methods against the specified
     * signature.
     *
     * @param signature
     *            The signature bytes in SSH format.
     * @return {@code true} if the data is verified.
     * @see #initVerify(PublicKey)
     */
    public boolean verify(byte[] signature);

    /**
     * Generate the signature of the data passed in using one of the update
     * methods.
     *
     * @return The signature in SSH format.
     */
    public byte[] sign();

}
