/*
 * Represents SFTP failures as one exception type, built from either a message or a cause. The
 * shared wrapper returns an SftpException unchanged and wraps any other Throwable as the cause of
 * a new one.
 */
package sftp;

import common.BaseException;
import errors.ExceptionWrapper;

public final class SftpException extends BaseException {

    public SftpException(String msg) {
        super(msg);
    }

    public static final ExceptionWrapper wrapper = new ExceptionWrapper() {
        @Override
        public final SftpException wrap(Throwable e) {
            return e instanceof SftpException ? (SftpException) e : new SftpException(e);
        }
    };

    public SftpException(Throwable cause) {
        super(cause);
    }
}
