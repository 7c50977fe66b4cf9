/*
 * Extends eo.a_2 for the "ssh-ed25519" type. The nested factory builds each instance around a new
 * SHA-512 MessageDigest wrapped in In.a_2. b passes the type name and key blob through eo.a_2.h to
 * a.verify, and f returns signatures unchanged. A missing SHA-512 provider and a
 * SignatureException both surface as o_2, which wraps the original exception.
 */
package crypto;

import Xn.g_2;
import Xn.i_2;
import Xn.o_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public final class Ed25519Verifier extends eo.a_2 {

    public static final class Ed25519Factory implements g_2.a_2 {
        @Override
        public String getName() {
            return i_2.ED25519.a;
        }

        @Override
        public Object create() {
            In.a_2 hash;
            try {
                hash = new In.a_2(MessageDigest.getInstance("SHA-512"));
                return new Ed25519Verifier(hash);
            } catch (NoSuchAlgorithmException e) {
                throw new o_2(e.getMessage(), e);
            }
        }
    }

    public Ed25519Verifier(In.a_2 hash) {
        super(hash);
    }

    @Override
    public boolean b(byte[] keyBlob) {
        try {
            return a.verify(eo.a_2.h("ssh-ed25519", keyBlob));
        } catch (SignatureException e) {
            throw new o_2(e.getMessage(), e);
        }
    }

    @Override
    public byte[] f(byte[] signature) {
        return signature;
    }
}
