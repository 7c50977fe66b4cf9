package app.crypto.error;

/**
 * Thrown by the AES encryptors and decryptors when their input or state does not allow the
 * operation.
 */
public class CipherException extends Exception {
    public CipherException(String message) {
        super(message);
    }
}
