/*
 * Abstract base whose subclasses read a String from a buffer; the constructor's argument is
 * discarded.
 */
package sftp.protocol;

import androidx.annotation.NonNull;

import java.io.IOException;

public abstract class TextAdapter {

    public TextAdapter(@NonNull String ignored) {
    }

    public abstract String readText(@NonNull ao.c_2 buffer) throws IOException;
}
