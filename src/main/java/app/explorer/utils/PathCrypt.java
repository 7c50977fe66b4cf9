package app.explorer.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Saved server paths (smb://, ssh://) keep their password encrypted: in
 * scheme://user:password@host/..., the password is the URL-safe Base64 of a 12-byte IV followed by
 * the AES-GCM ciphertext, under the app's Android Keystore key. Paths without a password are stored
 * as they are.
 */
public final class PathCrypt {
    private static final String KEY_ALIAS = "file_manager_paths";

    private PathCrypt() {
    }

    /** The path with its password in plain text; a path without a password comes back unchanged. */
    public static String decrypt(String path) throws GeneralSecurityException, IOException {
        int schemeEnd = path.indexOf("://");
        int at = path.lastIndexOf('@');
        if (schemeEnd < 0 || at < schemeEnd) {
            return path;
        }
        String credentials = path.substring(schemeEnd + 3, at);
        int colon = credentials.indexOf(':');
        if (colon < 0) {
            return path;
        }
        String password = decryptPassword(credentials.substring(colon + 1));
        return path.substring(0, schemeEnd + 3 + colon + 1) + password + path.substring(at);
    }

    /** The path with its password encrypted, as it is stored; a path without a password comes back unchanged. */
    public static String encrypt(String path) throws GeneralSecurityException, IOException {
        int schemeEnd = path.indexOf("://");
        int at = path.lastIndexOf('@');
        if (schemeEnd < 0 || at < schemeEnd) {
            return path;
        }
        String credentials = path.substring(schemeEnd + 3, at);
        int colon = credentials.indexOf(':');
        if (colon < 0) {
            return path;
        }
        String password = encryptPassword(credentials.substring(colon + 1));
        return path.substring(0, schemeEnd + 3 + colon + 1) + password + path.substring(at);
    }

    public static String encryptPassword(String password) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey(KEY_ALIAS, null);
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            key = generator.generateKey();
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
        byte[] data = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, data, 0, iv.length);
        System.arraycopy(encrypted, 0, data, iv.length, encrypted.length);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static String decryptPassword(String encoded) throws GeneralSecurityException, IOException {
        byte[] data;
        try {
            data = Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("password is not encrypted", e);
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey(KEY_ALIAS, null);
        if (key == null || data.length <= 12) {
            throw new GeneralSecurityException("no key or no ciphertext");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
        return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
    }
}
