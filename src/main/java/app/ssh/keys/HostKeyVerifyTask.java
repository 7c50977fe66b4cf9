package app.ssh.keys;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.KeyPair;
import java.util.regex.Pattern;

import app.log2.MainThreadRunner;
import app.cloudsync.TaskResult;
import sftp.protocol.DefaultModuleRegistry;

/**
 * Connects with the given fingerprint registered, then authenticates with the password if it is
 * non-empty, else with the key pair. The TaskResult holds either the client or the error.
 */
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
        Wn.e_2 client = new Wn.e_2(new DefaultModuleRegistry());
        String fingerprintStr = fingerprint;
        Pattern md5Pattern = mo.c_2.c;
        Object fp;
        try {
            // The prefix selects the hash and is cut off. For example, "SHA256:abc" gives SHA-256
            // with "abc".
            if (fingerprintStr.startsWith("SHA1:")) {
                fp = new mo.c_2("SHA-1", fingerprintStr.substring(5));
            } else if (fingerprintStr.startsWith("SHA256:")) {
                fp = new mo.c_2("SHA-256", fingerprintStr.substring(7));
            } else {
                // With no prefix, or "MD5:" stripped, the rest must match the pattern or parsing
                // fails.
                String md5 = fingerprintStr.startsWith("MD5:") ? fingerprintStr.substring(4) : fingerprintStr;
                if (!md5Pattern.matcher(md5).matches()) {
                    throw new Xn.o_2("Invalid MD5 fingerprint: ".concat(fingerprintStr));
                }
                fp = new mo.b_2(md5);
            }
        } catch (Xn.o_2 cryptoException) {
            throw cryptoException;
        } catch (IOException ioException) {
            throw new Xn.o_2(ioException.getMessage(), ioException);
        }

        fo.d_2 lock = client.i.e;
        synchronized (lock) {
            lock.c.add(fp);
        }

        // Timeout is 30 seconds
        client.e = 30000;

        try {
            client.a(this.port, this.host);
            // An empty string counts as no password, as the constructor doc states, so the key
            // pair is used.
            if (this.password != null && !"".equals(this.password)) {
                client.f(this.user, this.password);
                return new TaskResult(client);
            }
            client.g(this.user, new KeyPairWrapper(this));
            return new TaskResult(client);

        } catch (no.a_2 authException) {
            authException.printStackTrace();
            return new TaskResult(authException);
        } catch (fo.i_2 transportException) {
            transportException.printStackTrace();

            return new TaskResult(transportException);
        } catch (IOException ioe) {
            ioe.printStackTrace();

            return new TaskResult(ioe);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        TaskResult taskResult = (TaskResult) result;
        if (taskResult.error != null) {
            // Socket errors and timeouts, including subclasses, toast the host, port and message.
            if (SocketException.class.isAssignableFrom(taskResult.error.getClass()) ||
                    SocketTimeoutException.class.isAssignableFrom(taskResult.error.getClass())) {
                Toast.makeText(MainThreadRunner.application,
                        MainThreadRunner.application.getResources().getString(2131956924,
                                this.host, port, taskResult.error.getLocalizedMessage()), Toast.LENGTH_LONG).show();
            } else if (fo.i_2.class.isAssignableFrom(taskResult.error.getClass())) {
                fo.i_2 e = fo.i_2.class.cast(taskResult.error);
                // Only the HOST_KEY_NOT_VERIFIABLE reason shows the alert; other errors of this
                // type show nothing.
                if (Xn.d_2.HOST_KEY_NOT_VERIFIABLE.equals(e.a)) {
                    new AlertDialog.Builder(MainThreadRunner.application)
                            .setTitle(2131956926)
                            .setMessage(2131956925)
                            .setPositiveButton(2131956441, new DismissClickListener())
                            .show();
                }
            } else if (this.password != null) {
                Toast.makeText(MainThreadRunner.application,
                        2131956923,
                        Toast.LENGTH_LONG).show();
            } else if (this.keyPair != null) {
                Toast.makeText(MainThreadRunner.application,
                        2131956922,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
