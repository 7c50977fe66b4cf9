/*
 * Connects once to an SSH server only to learn the host key it offers, and shows a progress dialog
 * meanwhile. doInBackground hands a shared reference and a one-count latch to HostKeyLatch, which
 * the client calls during key exchange, and then waits on the latch until the key is stored. The
 * connection is then closed. onPostExecute, on the main thread, passes a captured key to the
 * callback or reports socket failures in a toast.
 */
package app.ssh.keys;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.PublicKey;

import app.log2.MainThreadRunner;
import app.cloudsync.TaskResult;
import sftp.protocol.DefaultModuleRegistry;
import sftp.protocol.SessionUtil;
import net.schmizz.sshj.SSHClient;

import one.browser.video.downloader.web.navigation.R;

public final class HostKeyFetchTask extends AsyncTask {
    public final TaskResult.ResultCallback<TaskResult<PublicKey>> callback;
    public final String host;
    public final int port;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, both on the main thread.
     */
    public ProgressDialog progressDialog;

    public HostKeyFetchTask(@NonNull String host, int port, TaskResult.ResultCallback<TaskResult<PublicKey>> callback) {
        this.host = host;
        this.port = port;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        Context context = MainThreadRunner.application;
        this.progressDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.fetching_host_key));
    }

    // TaskResult
    @Override
    public final Object doInBackground(Object[] voids) {
        java.util.concurrent.atomic.AtomicReference keyReference = new java.util.concurrent.atomic.AtomicReference();
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        SSHClient client = new SSHClient(new DefaultModuleRegistry());
        // 30000 ms, so an unreachable host gives up after 30 seconds of connecting.
        client.setConnectTimeout(30000);
        HostKeyLatch verifier = new HostKeyLatch(keyReference, latch);
        client.addHostKeyVerifier(verifier);

        try {
            try {
                client.connect(this.host, this.port);
                // Returns once HostKeyLatch.verify has stored the key and counted down.
                latch.await();
            } catch (IOException e) {
                e.printStackTrace();
                // Connect failures, socket errors and timeouts among them, become the task's
                // result in place of a key.
                keyReference.set(new TaskResult(e));
                latch.countDown();
            } catch (InterruptedException | RuntimeException e) {
                e.printStackTrace();
                keyReference.set(new TaskResult(e));
                latch.countDown();
            }
        } catch (Throwable ignored) {
            // Any other failure is dropped; the client is closed below
        }
        // The client is only a probe: it is closed whether or not a key was captured.
        SessionUtil.close(client);
        return keyReference.get();
    }

    @Override
    public final void onPostExecute(Object result) {
        TaskResult keyResult = (TaskResult) result;
        this.progressDialog.dismiss();
        if (keyResult.error != null) {
            // SocketTimeoutException does not extend SocketException, so each type is tested; any
            // other error closes the dialog and does nothing more.
            boolean assignable = SocketException.class.isAssignableFrom(keyResult.error.getClass());
            Throwable error = keyResult.error;
            if (assignable || SocketTimeoutException.class.isAssignableFrom(error.getClass())) {
                Toast.makeText(MainThreadRunner.application,
                        MainThreadRunner.application.getResources().getString(R.string.ssh_timeout,
                                this.host, port, error.getLocalizedMessage()), Toast.LENGTH_LONG).show();
            }
        } else {
            this.callback.onResult(keyResult);
        }
    }
}
