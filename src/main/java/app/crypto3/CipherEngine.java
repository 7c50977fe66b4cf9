package app.crypto3;

/**
 * A symmetric cipher of the transport: sized key and IV, set up for one direction, then
 * transforming data in place.
 */
public interface CipherEngine {

    /** Direction a cipher is set up for. */
    enum Mode {
        Encrypt,
        Decrypt
    }

    int getIvSize();

    int getKeySize();

    void init(Mode mode, byte[] key, byte[] iv);

    /** Transforms {@code length} bytes of {@code data} from {@code offset} in place. */
    void update(int offset, int length, byte[] data);
}
