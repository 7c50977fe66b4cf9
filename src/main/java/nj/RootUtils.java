package nj;

import java.io.IOException;
import java.io.OutputStream;

import app.fileops.FileOperationException;

/**
 * File commands of the file manager's root mode, run as root through su.
 */
public final class RootUtils {

    private RootUtils() {
    }

    /** Moves source to dest with mv as root; true when mv ends with exit code 0. */
    public static boolean moveFile(String source, String dest) throws FileOperationException {
        return runAsRoot("mv " + quote(source) + " " + quote(dest));
    }

    /** Copies source to dest with cp as root; true when cp ends with exit code 0. */
    public static boolean copyFile(String source, String dest) throws FileOperationException {
        return runAsRoot("cp " + quote(source) + " " + quote(dest));
    }

    /** Single-quotes a path for the shell. */
    private static String quote(String path) {
        return "'" + path.replace("'", "'\\''") + "'";
    }

    private static boolean runAsRoot(String command) throws FileOperationException {
        try {
            Process process = new ProcessBuilder("su").redirectErrorStream(true).start();
            OutputStream stdin = process.getOutputStream();
            stdin.write((command + "\nexit\n").getBytes());
            stdin.flush();
            stdin.close();
            return process.waitFor() == 0;
        } catch (IOException e) {
            throw new FileOperationException();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new FileOperationException();
        }
    }
}
