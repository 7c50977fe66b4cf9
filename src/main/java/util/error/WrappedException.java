/*
 * Exception type built on BaseException, with a shared transformer that turns any Throwable into a
 * WrappedException.
 */
package util.error;

import error.BaseException;
import error.ErrorCode;

import transformers.ThrowableTransformer;

public class WrappedException extends BaseException {
    public static final ThrowableTransformer WRAPPER = new ThrowableTransformer() {
        @Override
        public Throwable transform(Throwable input) {
            // Already-wrapped throwables are returned as they are, so repeated transformation
            // never nests wrappers.
            if (input instanceof WrappedException) {
                return (WrappedException) input;
            }
            return new WrappedException(input);
        }
    };

    public WrappedException(ErrorCode errorCode, String errorType, Throwable cause) {
        super(errorCode, errorType, cause);
    }

    public WrappedException(String errorType) {
        super(errorType);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
