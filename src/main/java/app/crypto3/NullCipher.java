/*
 * A CipherEngine that does nothing: init ignores its arguments, update leaves data unchanged, and
 * both sizes report 8.
 */
package app.crypto3;

public final class NullCipher implements CipherEngine {
    @Override
    public final void update(int offset, int length, byte[] data) {
    }

    @Override
    public final int getKeySize() {
        return 8;
    }

    @Override
    public final int getIvSize() {
        return 8;
    }

    @Override
    public final void init(Mode mode, byte[] key, byte[] iv) {
    }
}
