package app.crypto2;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import app.file.FileItem;

import com.jalnolin.filesystem.HybridFileParcelable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;

/**
 * Turns the text kept in the encrypted and cloud tables into Base64 and back (UTF-8, no line
 * breaks). decode throws IllegalArgumentException on text that is not Base64. writeEncrypted writes
 * the file manager's encrypted copies (".aze" files, TransportEventWriter's onFileFound).
 */
public final class Base64Encoder {
    private static final String FILE_KEY_ALIAS = "file_manager_files";

    private Base64Encoder() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * Writes an encrypted copy of file at targetPath: a 12-byte IV, then the AES-GCM ciphertext of
     * its bytes under the app's Android Keystore key (the scheme of app.explorer.utils.PathCrypt).
     * targetPath names the whole file, so target, the item that the operation works on, is not read.
     */
    public void writeEncrypted(Context context, HybridFileParcelable file, FileItem target, String targetPath) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey(FILE_KEY_ALIAS, null);
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(FILE_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            key = generator.generateKey();
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        try (InputStream in = file.getInputStream(context); OutputStream out = new FileOutputStream(targetPath)) {
            out.write(cipher.getIV());
            try (OutputStream encrypted = new CipherOutputStream(out, cipher)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    encrypted.write(buffer, 0, read);
                }
            }
        }
    }
}
