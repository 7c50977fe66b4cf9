/*
 * Verifies a purchase in fixed steps: reject empty input, parse the public key, Base64-decode the
 * signature, then run a SHA1withRSA check over signedData's bytes. A bad or missing signature or
 * data gives false, an unreadable key gives IOException, and a platform without the RSA or
 * SHA1withRSA algorithm gives RuntimeException.
 */
package billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.lifecycle2.Logger2;

/**
 * Checks a store purchase: signedData must carry a SHA1withRSA signature made with the private
 * half of the app's Base64 public key. Anything missing or unreadable counts as a bad signature.
 */
public final class SignatureVerifier {
    public static final Logger2 logger = new Logger2("SignatureVerifier");

    private SignatureVerifier() {
    }

    /** Throws IOException when the public key itself can't be read. */
    public static boolean verify(String base64PublicKey, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty is true for null as well as "", so a blank key returns false here
        // instead of the IOException that key parsing would throw.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            logger.warn("Purchase verification failed: missing data.");
            return false;
        }
        // The key is parsed before the signature is decoded, so an unreadable key throws
        // IOException even when the signature is also malformed.
        PublicKey key = generatePublicKey(base64PublicKey);
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            logger.warn("Base64 decoding failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            if (!verifier.verify(signatureBytes)) {
                logger.warn("Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is not a failed check: it escapes unchecked rather than
            // returning false.
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            // A key unfit for RSA verification, or an engine error, is logged and counted as a bad
            // signature.
            logger.error(null, e);
            return false;
        }
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo; bad Base64 or a bad
            // structure is rethrown as IOException.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }
}
