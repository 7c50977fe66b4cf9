/*
 * Static helpers that hash a file's contents into a hex string and decrypt hex-encoded text with
 * DES. decryptDes gets its key from buildDesKey, decodes the hex input through HexUtils and
 * returns the plaintext as UTF-8. Failures are logged or swallowed and give null, except a read
 * error while hashing, which is rethrown unchecked.
 */
package app.util.crypto;

import app.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.file2.HexUtils;

import app.lifecycle2.Logger2;

/**
 * 加密解密工具类
 */

public final class CryptoUtil {

    public static final Logger2 logger = new Logger2(Logger2.createTag(""));
    /**
     * Decoded from hex once, at class load, and passed by ApiConfig's static block to decryptDes.
     */
    public static final String cipherKey = new String(HexUtils.hexToBytes(""));

    /**
     * 获取文件的MD5值，可能获取失败，返回空
     *
     * @param filePath MD5File
     */
    public static String computeFileMd5(File filePath) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            logger.error("Exception while getting digest", e);
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            logger.error("Exception while getting FileInputStream", e);
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            // Reads in 8 KB chunks and feeds only the bytes actually read to the digest; the loop
            // stops when read returns 0 or -1.
            while ((read = is.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, read);
            }
            byte[] md5sum = messageDigest.digest();
            // Signum 1 makes the digest a non-negative number, so toString(16) yields bare hex
            // digits with no minus sign, but it drops leading zeros.
            BigInteger bigInteger = new BigInteger(1, md5sum);
            String output = bigInteger.toString(16);
            output = String.format("", output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            // A read error escapes as an unchecked exception, while the stream is closed in
            // finally on every path after it opens.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    public static String decryptDes(String key, String content) {
        SecretKey deskey = buildDesKey(key);
        // A null key gives null here, before any cipher work.
        if (deskey == null) return null;

        try{
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            // The content must be hex. A decoding error, bad padding or a wrong key all land in
            // the catch, which logs the error and leads to null.
            byte[] buffer = HexUtils.hexToBytes(content);
            buffer = cipher.doFinal(buffer);
            return new String(buffer, "UTF8");
        }catch (Exception e){
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    public static SecretKey buildDesKey(String key_str) {
        try {
            String key = "";
            if (null == key_str) {
                return null;
            }
            // Normalizes the key string to 16 characters: shorter keys are right-padded with '0',
            // so "abc" becomes "abc" plus thirteen zeros, and longer ones are cut to their first
            // 16 characters.
            if (key_str.length() < 16) {
                StringBuilder keyBuilder = new StringBuilder();
                for (int i = 0; i < 16 - key_str.length(); i++) {
                    keyBuilder.append("0");
                }
                key = key_str + keyBuilder.toString();
            } else {
                key = key_str.substring(0, 16);
            }
            // getBytes uses the platform default charset, and DESKeySpec reads only the first 8
            // bytes, so bytes after the eighth don't change the key.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            return securekey;
        } catch (Exception e) {
            return null;
        }
    }
}
