package app.crypto.error;

/**
 * Thrown by the AES encryptors and decryptors when their input or state does not allow the
 * operation.
 */
public class CipherException extends java.io.IOException {
    public CipherException(String message) {
        super(message);
    }
}
