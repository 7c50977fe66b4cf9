/*
 * Starts hardware fingerprint authentication bound to a keystore cipher. startAuthentication
 * records the listener and checks that a FingerprintManager exists with hardware present and
 * fingerprints available. It then creates an AES/CBC key in AndroidKeyStore that requires user
 * authentication, initialises the cipher with that key, and passes the cipher and a reused
 * FingerprintAuthCallback to the platform manager. Results reach the listener through that
 * callback, which reads the listener field. The key store, cipher, generator and cancellation
 * signal stay in fields between calls.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;

import cancellation.CancellationSignalSupplier;

import app.lifecycle2.Logger2;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import biometric.FingerprintAuthAdapter;
import biometric.FingerprintSupport;

public final class FingerprintHelper {
  public static final Logger2 LOG = new Logger2("BuiltInFingerprint");
  public CancellationSignalSupplier cancelSignal;
  public FingerprintAuthCallback authCallback;
  public FingerprintListener listener;
  public FingerprintSupport fingerprintSupport;
  public boolean selfCancelled;
  public Cipher cipher;
  public KeyGenerator keyGenerator;
  public KeyStore keyStore;

  // Start fingerprint authentication and register callback. Returns whether
  // initialization and subscription succeeded.
  public final boolean startAuthentication(FingerprintListener listener) {
    // Stored before any check, so both the unavailable branch below and the callback report to
    // this call's listener.
    this.listener = listener;
    FingerprintManager manager = FingerprintSupport.getFingerprintManager(fingerprintSupport.context);
    Logger2 lgn_lgn = LOG;
    // All three checks must pass. Otherwise the listener gets an error and false is returned
    // without touching the key store.
    if (manager != null && manager.isHardwareDetected() && fingerprintSupport.isAvailable()) {
      lgn_lgn.info("==> initFingerPrint");
      boolean success = false;
      FingerprintAuthCallback safeAuthCallback; // local callback binder instance

      try {
        this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        try {
          this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
          try {
            this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
          } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            lgn_lgn.error("Failed to get an instance of KeyGenerator", e);
            lgn_lgn.info("Init failed.");
            return false;
          }

          // 0 once the key has been generated, 1 while key setup has failed
          char c = 1;
          try {
            // The key store must be loaded before a key can be generated into it.
            keyStore.load(null);
            int keyPurpose = 3;
            // Requiring user authentication means the key works only after a successful
            // fingerprint match.
            KeyGenParameterSpec.Builder builder = (new KeyGenParameterSpec.Builder("default_key", keyPurpose))
                    .setBlockModes("CBC").setUserAuthenticationRequired(true)
                    .setEncryptionPaddings("PKCS7Padding");
            // Enrolling a new fingerprint invalidates this key.
            builder.setInvalidatedByBiometricEnrollment(true);
            keyGenerator.init(builder.build());
            // Reached only when loading and init succeed; a failure there leaves c at 1 and skips
            // authentication.
            c = 0;

            try {
              // Generates the key under the alias that getKey reads back below.
              keyGenerator.generateKey();
            } catch (Exception e) {
              lgn_lgn.error("Generate key exception", e);
              c = 1;
            }
          } catch (Exception e) {
            lgn_lgn.error(null, e);
          }
          if (c == 0) {
            Cipher authCipher; // cipher instance (local)
            // A fresh cancellation supplier and a cleared flag for each attempt, so the signal
            // passed to authenticate belongs to this call.
            this.cancelSignal = new CancellationSignalSupplier();
            this.selfCancelled = false;
            if (this.keyStore != null && (authCipher = this.cipher) != null) {
              String xName = "default_key";
              try {
                this.keyStore.load(null);
                SecretKey secretKey = (SecretKey) keyStore.getKey(xName, null);
                // Encrypt-mode init with the stored key. Any exception here, such as a missing or
                // unusable key, is logged and ends with false.
                cipher.init(1, secretKey);
                success = true;
              } catch (Exception e) {
                lgn_lgn.error("Failed to init Cipher", e);
                success = false;
              }

              if (!success) {
                return false;
              }

              authCipher = cipher;
              // Created once and reused. It reads the listener field at event time, so it follows
              // whichever listener the latest call stored.
              if (this.authCallback == null) {
                this.authCallback = new FingerprintAuthCallback(this);
              }

              safeAuthCallback = this.authCallback;

              try {
                CancellationSignalSupplier sup = this.cancelSignal;
                CancellationSignal signal = sup != null ? (CancellationSignal) sup.get() : null;
                FingerprintManager lgn = FingerprintSupport.getFingerprintManager(fingerprintSupport.context);
                if (lgn != null) {
                  FingerprintManager.CryptoObject cryptoObject = authCipher != null ? new FingerprintManager.CryptoObject(authCipher) : null;
                  FingerprintAuthAdapter adp = new FingerprintAuthAdapter(safeAuthCallback);
                  // Passes flags 0 and a null handler; the adapter forwards platform results to
                  // the shared callback.
                  lgn.authenticate(cryptoObject, signal, 0, adp, null);
                }

                // True means authentication was requested; the outcome arrives later through the
                // listener.
                return true;
              } catch (Exception ex) {
                lgn_lgn.error("Fingerprint authenticate failed", ex);
                return false;
              }
            }

            return false;
          }

          lgn_lgn.info("Init failed.");
          success = false;
          return false;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
          lgn_lgn.error("Failed to get an instance of Cipher", e);
          lgn_lgn.info("Init failed.");
          return false;
        }
      } catch (KeyStoreException e) {
        lgn_lgn.error("Failed to get an instance of KeyStore", e);
        lgn_lgn.info("Init failed.");
      }
    } else {
      this.listener.onError(3);
      lgn_lgn.info("Fingerprint is not available");
    }

    return false;
  }
}
