/*
 * Defines the app's exception type on top of BaseException, plus a shared mapper that returns an
 * AppException unchanged and wraps any other throwable in a new one.
 */
package app.error;

import exception.BaseException;
import exception.ErrorCode;
import mapper.ExceptionMapper;

public final class AppException extends BaseException {
    public static final ExceptionMapper wrapper = new ExceptionMapper() {
        @Override
        public final Throwable map(Throwable cause) {
            return cause instanceof AppException ? (AppException) cause : new AppException(cause);
        }
    };

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        // Only this constructor passes an error code, ErrorCode.UNKNOWN; the other two leave the
        // code to BaseException.
        super(ErrorCode.UNKNOWN, message, cause);
    }

    public AppException(Throwable cause) {
        super(cause);
    }
}
