package ssh.signature;

import common.CryptoException;
import common.SignatureFactory;
import common.SshBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SignatureException;

import asn1.DerElement;
import asn1.DerInteger;
import asn1.DerSequence;
import asn1.DerWriter;

/**
 * Implementation of {@link SignatureEngine} that uses the ECDSA signature
 * algorithms (as defined by {@link java.security.Signature}).
 */
public final class EcdsaVerifier extends SignatureVerifier {

    /** Factory instance for creating EcdsaVerifier instances. */
    public static final class EcdsaP256Factory implements SignatureFactory.Factory {

        @Override
        public String getName() {
            return "ecdsa-sha2-nistp256";
        }

        @Override
        public Object create() {
            // Each factory pairs a curve with the digest of matching size: nistp256 with SHA-256,
            // nistp384 with SHA-384, nistp521 with SHA-512.
            return new EcdsaVerifier("SHA256withECDSA", getName());
        }
    }

    /** Factory instance for creating EcdsaVerifier instances. */
    public static final class EcdsaP384Factory implements SignatureFactory.Factory {

        @Override
        public String getName() {
            return "ecdsa-sha2-nistp384";
        }

        @Override
        public Object create() {
            return new EcdsaVerifier("SHA384withECDSA", getName());
        }
    }

    /** Factory instance for creating EcdsaVerifier instances. */
    public static final class EcdsaP521Factory implements SignatureFactory.Factory {

        @Override
        public String getName() {
            return "ecdsa-sha2-nistp521";
        }

        @Override
        public Object create() {
            return new EcdsaVerifier("SHA512withECDSA", getName());
        }
    }

    /**
     * Convert the specified signature bytes from the SSH format (the two
     * mpints r and s) to the ASN.1 DER sequence of two integers expected by
     * {@link java.security.Signature} classes.
     *
     * @param signature
     *            The signature bytes in SSH format.
     * @return The DER-encoded signature.
     * @throws IOException
     *             If an error occurs generating the ASN.1-encoded bytes.
     * @see SignatureVerifier#verify(byte[])
     */
    public static byte[] toDerSignature(byte[] signature) throws IOException {
        SshBuffer<?> buffer = new SshBuffer.Impl(signature, true);
        // r and s are read as two consecutive length-prefixed strings. SSH mpints are big-endian
        // two's complement, like DER INTEGER contents, so their bytes go in unchanged.
        byte[] r = buffer.readBytes();
        byte[] s = buffer.readBytes();
        DerSequence sequence = new DerSequence();
        sequence.add(new DerInteger(r, true));
        sequence.add(new DerInteger(s, true));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DerWriter writer = new DerWriter(output);
        writer.write(new DerElement(sequence));
        writer.out.flush();
        signature = output.toByteArray();
        return signature;
    }

    /** The algorithm name used for key format. */
    public final String algorithmName;

    /**
     * @param algorithm
     *            The signature algorithm.
     * @param algorithmName
     *            The name of the algorithm used in keys, used for deriving the
     *            expected algorithm name from signatures.
     */
    public EcdsaVerifier(String algorithm, String algorithmName) {
        super(algorithm);
        // verify compares the blob's algorithm field against this name, so it must be the SSH
        // name, such as ecdsa-sha2-nistp256, and not the JCA name.
        this.algorithmName = algorithmName;
    }

    @Override
    public byte[] fromSshFormat(byte[] signature) {
        // Reads the DER SEQUENCE of r and s. r's length octet follows the SEQUENCE tag, the
        // SEQUENCE length (short or long form) and the INTEGER tag; integer lengths are one octet.
        int pos = 1;
        if ((signature[pos] & 0x80) != 0) {
            pos += signature[pos] & 0x7f;
        }
        pos += 2;
        int rLen = signature[pos++] & 0xff;
        int rPos = pos;
        byte[] r = new byte[rLen];
        System.arraycopy(signature, pos, r, 0, rLen);

        // Skips r and the INTEGER tag of s.
        pos += rLen + 1;
        int sLen = signature[pos++] & 0xff;
        byte[] s = new byte[sLen];
        System.arraycopy(signature, pos, s, 0, sLen);

        System.arraycopy(signature, rPos, r, 0, rLen);
        System.arraycopy(signature, pos, s, 0, sLen);

        SshBuffer<?> buffer = new SshBuffer.Impl();
        // new BigInteger reads r as two's complement, as DER does, so a leading zero octet keeps a
        // high-bit value positive.
        buffer.writeMpint(new BigInteger(r));
        buffer.writeMpint(new BigInteger(s));

        // The result is mpint r followed by mpint s, the layout toDerSignature reads back.
        signature = buffer.toBytes();
        return signature;
    }

    @Override
    public boolean verify(byte[] signature) {
        try {
            // The blob's algorithm field must equal algorithmName, otherwise CryptoException is
            // thrown.
            signature = parseKeyBlob(algorithmName, signature);
            return super.signature.verify(toDerSignature(signature));
        } catch (SignatureException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

}
