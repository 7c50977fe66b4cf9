/*
 * Signs a string with HMAC-SHA1 using a key taken from the app configuration and returns the
 * digest as lowercase hex.
 */
package app.security.crypto;

import app.lifecycle2.Logger2;
import app.util.HexUtils;
import config.AppConfig;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Class HmacSigner.
 */
public final class HmacSigner {

    /**
     * The logger.
     */
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));
    /**
     * The secret key.
     */
    public static final String secretKey = AppConfig.decrypt(AppConfig.key, "");

    /**
     * Sign hmac sha 1.
     *
     * @param hmacString the hmac string
     * @return the string
     */
    public static String signHmacSha1(String hmacString) {
        // A null argument throws here, outside the try, so that case is not caught or logged.
        String strData = hmacString.toString();
        String secretKey = HmacSigner.secretKey;
        String hmacSha1 = null;
        try {
            // Key and data are both encoded with the platform default charset, so a verifier must
            // use the same encoding to match.
            SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(strData.getBytes());
            hmacSha1 = HexUtils.toHex(rawHmac);

        } catch (Exception ex) {
            AppConfig.logger.error(null, ex);
        }
        // Returns null when keying or hashing threw, otherwise the hex digest in lower case.
        return hmacSha1 != null ? hmacSha1.toLowerCase() : null;
    }
}
