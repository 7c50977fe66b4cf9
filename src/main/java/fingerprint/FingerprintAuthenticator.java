/*
 * Starts a fingerprint scan tied to an Android Keystore AES key. authenticate checks that
 * fingerprints are enrolled and that the hardware is present. It then gets the keystore, an
 * AES/CBC/PKCS7 cipher and a keystore-backed key generator, and creates the key "default_key",
 * which needs user authentication. initCipher loads that key into the cipher, and the cipher is
 * handed to the fingerprint manager inside a CryptoObject. The fields carry this state between the
 * two methods, and context must be set before authenticate is called.
 */
package fingerprint;

import androidx.core.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.lifecycle2.Logger2;

public final class FingerprintAuthenticator {
    public static final Logger2 LOG = new Logger2("BuiltInFingerprint");
    public FingerprintManagerCompat context;
    public FingerprintListener callback;
    public FingerprintAuthCallback authCallback;
    public CancellationSignal signalHolder;
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;
    public boolean ready;

    public final boolean authenticate(FingerprintListener callback) {
        this.callback = callback;
        boolean hasFingerprints = context.hasEnrolledFingerprints();
        if (!hasFingerprints || !context.isHardwareDetected()) {
            // The listener gets onError with code 3 before false is returned, so the caller learns
            // the reason through both channels.
            this.callback.onError(3);
            LOG.info("Fingerprint is not available");
            return false;
        }
        LOG.info("==> initFingerPrint");
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            LOG.error("Failed to get an instance of KeyStore", e);
            LOG.info("Init failed.");
            return false;
        }
        try {
            this.cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            LOG.error("Failed to get an instance of Cipher", e);
            LOG.info("Init failed.");
            return false;
        }
        try {
            this.keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            LOG.error("Failed to get an instance of KeyGenerator", e);
            LOG.info("Init failed.");
            return false;
        }
        try {
            // The AndroidKeyStore instance must be loaded, here with a null parameter, before keys
            // can be generated or read from it.
            keyStore.load(null);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("default_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Once new fingerprints are enrolled the key becomes unusable, so a cipher built from
            // it cannot be initialized afterwards.
            builder.setInvalidatedByBiometricEnrollment(true);
            keyGenerator.init(builder.build());
            try {
                // Each call generates a key under the same alias, replacing the one made by any
                // earlier call.
                keyGenerator.generateKey();
            } catch (Exception e) {
                LOG.error("Generate key exception", e);
                LOG.info("Init failed.");
                return false;
            }
        } catch (Exception e) {
            LOG.error(null, e);
            LOG.info("Init failed.");
            return false;
        }
        signalHolder = new CancellationSignal();
        ready = false;
        // The cipher is initialized for encryption with the key just generated, so the fingerprint
        // manager can unlock it.
        boolean init = initCipher();
        if (!init) return false;
        FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
        // The callback is created on the first call and reused by later calls.
        if (authCallback == null) {
            authCallback = new FingerprintAuthCallback(this);
        }
        try {
            // Passes flags 0 and a null handler; the scan can be cancelled through signalHolder,
            // which is replaced on every call.
            context.authenticate(cryptoObject, 0, signalHolder, authCallback, null);
            return true;
        } catch (Exception e) {
            LOG.error("Fingerprint authenticate failed", e);
            return false;
        }
    }

    private boolean initCipher() {
        // Guards against a call before authenticate has set up keystore and cipher.
        if (keyStore == null || cipher == null) {
            return false;
        }
        try {
            keyStore.load(null);
            // Keys in AndroidKeyStore have no password, hence the null argument.
            SecretKey key = (SecretKey) keyStore.getKey("default_key", null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            LOG.error("Failed to init Cipher", e);
            return false;
        }
        return true;
    }

}
