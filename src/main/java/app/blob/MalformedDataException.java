/*
 * Checked I/O exception that carries the runtime failure behind a parse error and reports it as
 * its cause.
 */
package app.blob;

import java.io.IOException;

public final class MalformedDataException extends IOException {

    public final RuntimeException cause;

    public MalformedDataException(RuntimeException cause, String message) {
        super(message);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
