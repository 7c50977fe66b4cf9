package ssh.signature;

import common.CryptoException;
import common.SignatureFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SignatureException;
import java.util.Arrays;

import asn1.DerElement;
import asn1.DerInteger;
import asn1.DerSequence;
import asn1.DerWriter;

/**
 * {@link SignatureEngine} implementation that uses the "SHA1withDSA" signature
 * algorithm (as defined by {@link java.security.Signature}).
 */
public final class DsaVerifier extends SignatureVerifier {

    /** Factory instance for creating DsaVerifier instances. */
    public static final class DsaFactory implements SignatureFactory.Factory {

        @Override
        public String getName() {
            // Must equal the algorithm field of incoming signature blobs, which verify checks
            // against the same literal.
            return "ssh-dss";
        }

        @Override
        public Object create() {
            return new DsaVerifier("SHA1withDSA");
        }

    }

    /**
     * Convert the specified signature bytes from the SSH format (r and s as
     * 20-octet values) to the ASN.1 DER sequence of two integers expected by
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
        // The SSH signature is an array of 40 octets holding r and s as
        // unsigned 20-octet values.
        byte[] r = new BigInteger(1, Arrays.copyOfRange(signature, 0, 20))
                .toByteArray();
        // Reading each half as unsigned and re-encoding with toByteArray gives a minimal
        // two's-complement value. Leading zero octets are dropped, and a zero octet is added when
        // the top bit is set, so a half starting 0x80 becomes 21 octets and DER never reads r or s
        // as negative.
        byte[] s = new BigInteger(1, Arrays.copyOfRange(signature, 20, 40))
                .toByteArray();
        DerSequence sequence = new DerSequence();
        sequence.add(new DerInteger(r, true));
        sequence.add(new DerInteger(s, true));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DerWriter writer = new DerWriter(output);
        // The output is a DER SEQUENCE of two INTEGERs, the form java.security.Signature takes for
        // DSA.
        writer.write(new DerElement(sequence));
        writer.out.flush();
        signature = output.toByteArray();
        return signature;
    }

    /**
     * @param algorithm
     *            The signature algorithm.
     */
    public DsaVerifier(String algorithm) {
        super(algorithm);
    }

    @Override
    public byte[] fromSshFormat(byte[] signature) {
        // The value is a DER sequence of the integers r and s, each with a
        // single-octet length.
        int pos = 3;
        // Offset 3 is r's length octet, after the SEQUENCE tag, the SEQUENCE length and the
        // INTEGER tag.
        int rLen = signature[pos++] & 0xff;
        byte[] r = new byte[rLen];
        System.arraycopy(signature, pos, r, 0, rLen);
        // Skips r's bytes and the INTEGER tag of s, landing on s's length octet.
        pos += rLen + 1;
        int sLen = signature[pos++] & 0xff;
        byte[] s = new byte[sLen];
        System.arraycopy(signature, pos, s, 0, sLen);

        signature = new byte[40];

        // cnt and sCnt cap each copy at 20 octets. A 21-octet DER r, with a zero sign octet before
        // a high-bit value, keeps its last 20; a 19-octet r leaves one zero octet at the front of
        // its half.
        int cnt = 20;
        if (rLen < cnt)
            cnt = rLen;

        int sCnt = 20;
        if (sLen < sCnt)
            sCnt = sLen;

        // Copy r and s right-aligned into their 20-octet halves, dropping
        // any extra leading octets.
        System.arraycopy(r, rLen - cnt, signature, 20 - cnt, cnt);
        System.arraycopy(s, sLen - sCnt, signature, 40 - sCnt, sCnt);
        return signature;
    }

    @Override
    public boolean verify(byte[] signature) {
        try {
            // The blob's algorithm must be ssh-dss, and its byte string is the 40-octet r followed
            // by s.
            signature = parseKeyBlob("ssh-dss", signature);
            return super.signature.verify(toDerSignature(signature));
        } catch (SignatureException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CryptoException(ex.getMessage(), ex);
        }
    }

}
