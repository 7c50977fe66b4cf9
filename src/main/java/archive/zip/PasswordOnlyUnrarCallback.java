/*
 * Supplies a fixed password to the unrar code and ignores all extracted data, so it serves only to
 * answer password prompts.
 */
package archive.zip;

import file.explorer.unrar.UnrarCallback;

import java.nio.ByteBuffer;

public final class PasswordOnlyUnrarCallback implements UnrarCallback {
    public final String mPassword;

    public PasswordOnlyUnrarCallback(String str) {
        this.mPassword = str;
    }

    @Override
    public final void close() {
    }

    @Override
    public final String needPassword() {
        return this.mPassword;
    }

    @Override
    public final void processData(ByteBuffer byteBuffer, int i10) {
    }
}
