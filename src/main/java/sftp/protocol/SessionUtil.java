package sftp.protocol;

import java.io.IOException;

import net.schmizz.sshj.SSHClient;

/**
 * Helpers for SSH sessions.
 */
public final class SessionUtil {
    private SessionUtil() {
    }

    /** Disconnects the client if it is still connected; a failure while disconnecting is only printed. */
    public static void close(SSHClient client) {
        if (client != null && client.isConnected()) {
            try {
                client.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
