package app.network;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.download.DownloadException;

/**
 * Turns the exception that ended a video download into the error code kept on its item.
 */
public final class ErrorCodeMapper {

    public static final int UNKNOWN_ERROR = -1;
    /** The server refused the url or answered with an error status. */
    public static final int SERVER_ERROR = 5000;
    public static final int TIMEOUT_ERROR = 5001;
    public static final int UNKNOWN_HOST_ERROR = 5002;
    public static final int FILE_NOT_FOUND_ERROR = 5003;
    /** Any other read or write failure. */
    public static final int IO_ERROR = 5004;

    public static int toErrorCode(Exception error) {
        if (error instanceof DownloadException) {
            return SERVER_ERROR;
        }
        if (error instanceof SocketTimeoutException) {
            return TIMEOUT_ERROR;
        }
        if (error instanceof UnknownHostException) {
            return UNKNOWN_HOST_ERROR;
        }
        if (error instanceof FileNotFoundException) {
            return FILE_NOT_FOUND_ERROR;
        }
        if (error instanceof IOException) {
            return IO_ERROR;
        }
        return UNKNOWN_ERROR;
    }
}
