/*
 * Computes an HMAC-SHA1 of a string and returns it as lowercase hex. The key is resolved once,
 * when the class loads, and every call shares it. Any failure while computing is logged and yields
 * null.
 */
package app.crypto;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.file2.HexUtils;

import app.lifecycle2.Logger2;

import app.util.crypto.CryptoUtil;

public final class HmacSha1Util {
   public static final Logger2 logger;
   public static final String key;

   static {
      String tag = Logger2.tagOf("");
      logger = new Logger2(tag);
      key = CryptoUtil.decryptDes(CryptoUtil.cipherKey, "");
   }

   public static String hmacSha1(String s) {
      String source = s.toString();
      String encryptKey = key;
      String hex = null;

      try {
         // getBytes() with no charset uses the platform default, so both key and input bytes
         // depend on it.
         SecretKeySpec secretKey = new SecretKeySpec(encryptKey.getBytes(), "HmacSHA1");
         Mac mac = Mac.getInstance("HmacSHA1");
         mac.init(secretKey);
         hex = HexUtils.bytesToHex(mac.doFinal(source.getBytes()));
      } catch (Exception e) {
         CryptoUtil.logger.error(null, e);
      }

      String hexResult = hex;
      if (hex != null) {
         hexResult = hex.toLowerCase();
      }
      return hexResult;
   }
}
