/*
 * Opens an SSH session and logs in on a background thread, and accepts the server only if its host
 * key matches the given fingerprint. Login uses the password when one is set, otherwise the key
 * pair, which it reads through KeyPairWrapper. doInBackground returns a TaskResult holding either
 * the open client or the exception. onPostExecute, on the main thread, acts only on errors: it
 * shows a timeout toast, an unknown-host-key dialog, or a rejected-password or rejected-key toast.
 */
package app.ssh.keys;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import app.callback.DismissDialogListener;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.KeyPair;

import app.log2.MainThreadRunner;
import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.common.DisconnectReason;
import net.schmizz.sshj.transport.TransportException;
import net.schmizz.sshj.transport.verification.FingerprintVerifier;
import net.schmizz.sshj.userauth.UserAuthException;
import app.cloudsync.TaskResult;
import sftp.protocol.DefaultModuleRegistry;

import one.browser.video.downloader.web.navigation.R;

public final class HostKeyVerifyTask extends AsyncTask {

    public final KeyPair keyPair;
    public final String fingerprint;
    public final String host;
    public final String password;
    public final int port;
    public final String user;

    /**
     * @param password If null or empty, key-based authentication
     */
    public HostKeyVerifyTask(@NonNull final String host, @NonNull final int port, @NonNull final String fingerprint,
                             @NonNull final String user, final String password, KeyPair keyPair) {
        this.host = host;
        this.port = port;
        this.fingerprint = fingerprint;
        this.user = user;
        this.password = password;
        this.keyPair = keyPair;
    }

    // TaskResult
    @Override
    public final Object doInBackground(Object[] voids) {
        SSHClient client = new SSHClient(new DefaultModuleRegistry());
        // The prefix selects the hash and is cut off: "SHA1:", "SHA256:", else MD5 (with or
        // without "MD5:"), which must match the MD5 pattern or parsing fails.
        client.addHostKeyVerifier(FingerprintVerifier.getInstance(fingerprint));

        // Timeout is 30 seconds
        client.setConnectTimeout(30000);

        try {
            // The fingerprint check runs during this handshake, so a mismatch throws here before
            // any login.
            client.connect(this.host, this.port);
            if (this.password != null && !"".equals(this.password)) {
                client.authPassword(this.user, this.password);
                // The connected, authenticated client is returned still open; closing it is left
                // to whoever receives it.
                return new TaskResult(client);
            }
            // KeyPairWrapper reads keyPair from this task during login, so keyPair must be set on
            // this path.
            client.authPublickey(this.user, new KeyPairWrapper(this));
            return new TaskResult(client);

        } catch (UserAuthException authException) {
            authException.printStackTrace();
            // The transport is already up after a failed login, so the session is ended before the
            // error is returned.
            try {
                client.disconnect();
            } catch (IOException ignored) {
            }
            return new TaskResult(authException);
        } catch (TransportException transportException) {
            // A host key that does not match the fingerprint arrives here, and onPostExecute tells
            // it apart by its disconnect reason.
            transportException.printStackTrace();

            return new TaskResult(transportException);
        } catch (IOException ioe) {
            ioe.printStackTrace();

            // Socket errors and timeouts land here, and onPostExecute shows them as a timeout
            // toast.
            return new TaskResult(ioe);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        TaskResult taskResult = (TaskResult) result;
        if (taskResult.error != null) {
            // SocketTimeoutException does not extend SocketException, so both are tested.
            if (SocketException.class.isAssignableFrom(taskResult.error.getClass()) ||
                    SocketTimeoutException.class.isAssignableFrom(taskResult.error.getClass())) {
                Toast.makeText(MainThreadRunner.application,
                        MainThreadRunner.application.getResources().getString(R.string.ssh_timeout,
                                this.host, port, taskResult.error.getLocalizedMessage()), Toast.LENGTH_LONG).show();
            } else if (TransportException.class.isAssignableFrom(taskResult.error.getClass())) {
                TransportException e = TransportException.class.cast(taskResult.error);
                // Transport errors with any other disconnect reason show nothing.
                if (DisconnectReason.HOST_KEY_NOT_VERIFIABLE.equals(e.getDisconnectReason())) {
                    new AlertDialog.Builder(MainThreadRunner.application)
                            .setTitle(R.string.host_key_unknown_title)
                            .setMessage(R.string.host_key_unknown_message)
                            .setPositiveButton(R.string.edit_text_dialog_ok, new DismissDialogListener())
                            .show();
                }
            } else if (this.password != null) {
                // Remaining errors, such as a rejected login, count as a bad password whenever
                // password is non-null; the key message shows only when password is null and
                // keyPair is set.
                Toast.makeText(MainThreadRunner.application,
                        R.string.ssh_password_rejected,
                        Toast.LENGTH_LONG).show();
            } else if (this.keyPair != null) {
                Toast.makeText(MainThreadRunner.application,
                        R.string.ssh_key_rejected,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
