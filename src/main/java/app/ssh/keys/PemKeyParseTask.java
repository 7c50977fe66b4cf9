/*
 * Turns PEM text into a KeyPair on a background thread by trying a fixed list of converters in
 * order and returning the first pair any of them yields. When all of them fail, the worker sets
 * parseFailed and publishes an IOException. onProgressUpdate then opens a passphrase dialog on the
 * main thread, while the worker loops without parsing until the flag is cleared. Three converters
 * read passwordProvider at each parse, so a retry picks up whatever it then supplies. The loop
 * ends only on success or cancellation, and onPostExecute hands the pair to the callback.
 */
package app.ssh.keys;

import app.callback.TaskAdapter;

import app.callback2.FileNameBuilder;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.jalnolin.R;
import com.jalnolin.ui.views.WarnableTextInputLayout;

import java.io.IOException;
import java.io.StringReader;
import java.security.KeyPair;

import validation.PasswordFieldWatcher;

import app.dispatch.adapter.DispatchAdapter;
import app.log2.MainThreadRunner;
import app.passcode.listeners.PasscodeLockCallbacks;
import app.cloudsync.TaskResult;

public final class PemKeyParseTask extends AsyncTask {

    /**
     * Passed to the three reader-based converters at each parse; when it is set, a failed attempt
     * also records errorMessage.
     */
    public PasscodeLockCallbacks passwordProvider;
    public final byte[] pemBytes;
    public String errorMessage;

    public final TaskResult.ResultCallback<KeyPair> callback;

    /**
     * Tried in this order and the first non-null pair wins, so a later converter runs only when
     * all earlier ones fail.
     */
    public final PemConverter[] converters = {
            new StandardPemConverter(),
            new BouncyPemConverter(),
            new AltPemConverter(),
            new OpenSslPemConverter()
    };

    /**
     * True if last parsing failed
     */
    public volatile boolean parseFailed = false;

    public PemKeyParseTask(@NonNull byte[] pemBytes,
                           TaskResult.ResultCallback<KeyPair> callback) {
        this.pemBytes = pemBytes;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        while (true) {
            KeyPair keyPair = null;
            // Checked before the wait below, so cancelling ends the loop even while a prompt is
            // pending; the returned pair is then null.
            if (isCancelled()) {
                return keyPair;
            }
            // Wait until the passphrase dialog asks for another attempt
            if (parseFailed) {
                // The flag is volatile, so this loop sees a clear made on another thread.
                continue;
            }
            for (PemConverter converter : converters) {
                // Decoded with the platform default charset, once for each converter.
                String pemStr = new String(pemBytes);
                try {
                    keyPair = converter.parse(pemStr);
                } catch (Exception e) {
                    // Any exception counts as no result from this converter, and the next one is
                    // tried.
                    e.printStackTrace();
                    keyPair = null;
                }
                if (keyPair != null) {
                    parseFailed = false;
                    return keyPair;
                }
            }
            // Without a passphrase source the prompt opens with no error text; once one exists,
            // each failure leaves a message for the next dialog.
            if (passwordProvider != null) {
                errorMessage = MainThreadRunner.application
                        .getString(2131956929);
            }
            // Set before publishing, so the next passes wait instead of parsing the same input
            // again while the dialog is up.
            parseFailed = true;
            // Reaches onProgressUpdate on the main thread, which uses only the first element.
            publishProgress(new IOException[]{new IOException(
                    "No converter available to parse selected PEM")});
        }
    }

    @Override
    public final void onProgressUpdate(Object[] errStack) {
        IOException[] errors = (IOException[]) errStack;
        super.onProgressUpdate(errors);
        if (errors.length >= 1) {
            IOException error = errors[0];
            z3.g_2.a_2 builder = new z3.g_2.a_2(MainThreadRunner.application);
            View root = View.inflate(MainThreadRunner.application,
                    2131558865, null);
            WarnableTextInputLayout passwordInputWrapper =
                    root.findViewById(R.id.dialogPassphraseWetPassword);
            EditText passwordInput = root.findViewById(R.id.et_password_value);
            passwordInput.setInputType(129);
            builder.c(root, false);
            builder.E = false;
            builder.m(2131956930);
            builder.k(2131956441);
            builder.w = new DispatchAdapter(6, this, passwordInput);
            builder.g(2131951986);
            builder.x = new TaskAdapter(3, this, error);

            z3.g_2 dialog = builder.l();
            // Takes the built dialog's positive button, so it can only be created after the dialog
            // is built.
            new PasswordFieldWatcher(MainThreadRunner.application,
                    passwordInput,
                    passwordInputWrapper,
                    dialog.c(z3.b_2.POSITIVE),
                    new FileNameBuilder(12));
            // Selecting the old text lets typing replace the rejected entry.
            if (this.errorMessage != null) {
                passwordInputWrapper.setError(this.errorMessage);
                passwordInput.selectAll();
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        KeyPair pair = (KeyPair) result;
        if (this.callback != null) {
            this.callback.onResult(pair);
        }
    }

    /**
     * A parse may return null or throw; either way the task moves on to the next converter.
     */
    public abstract class PemConverter {
        public abstract KeyPair parse(String arg1) throws Exception;
    }

    /**
     * Reads a single PEM object and converts it without any passphrase source; an object of
     * another type fails the cast, which counts as an exception.
     */
    public final class StandardPemConverter extends PemConverter {
        @Override
        public final KeyPair parse(String pem) throws Exception {
            java.io.Reader reader = new java.io.StringReader(pem);
            iq.f_2 parser = new iq.f_2(reader);
            Object obj = parser.readObject();
            jq.a_2 converter = new jq.a_2();
            return converter.a((iq.d_2) obj);
        }
    }

    /**
     * This and the next two converters differ only in the key parser they create; each gives it a
     * reader over the PEM and the current passphrase source before asking for both keys.
     */
    public final class BouncyPemConverter extends PemConverter {
        @Override
        public final KeyPair parse(String pem) throws Exception {
            oo.a_2 keyParser = new oo.c_2();
            StringReader reader = new StringReader(pem);
            // Read at each parse, so the retry uses a source set after a failed attempt.
            PasscodeLockCallbacks callbacks = PemKeyParseTask.this.passwordProvider;
            keyParser.a = new qo.d_2(reader);
            keyParser.b = callbacks;
            return new KeyPair(keyParser.getPublic(), keyParser.getPrivate());
        }
    }

    public final class AltPemConverter extends PemConverter {
        @Override
        public final KeyPair parse(String pem) throws Exception {
            oo.a_2 keyParser = new xe.a_2();
            StringReader reader = new StringReader(pem);
            PasscodeLockCallbacks callbacks = PemKeyParseTask.this.passwordProvider;
            keyParser.a = new qo.d_2(reader);
            keyParser.b = callbacks;
            return new KeyPair(keyParser.getPublic(), keyParser.getPrivate());
        }
    }

    public final class OpenSslPemConverter extends PemConverter {
        @Override
        public final KeyPair parse(String pem) throws Exception {
            oo.a_2 keyParser = new oo.f_2();
            StringReader reader = new StringReader(pem);
            PasscodeLockCallbacks callbacks = PemKeyParseTask.this.passwordProvider;
            keyParser.a = new qo.d_2(reader);
            keyParser.b = callbacks;
            return new KeyPair(keyParser.getPublic(), keyParser.getPrivate());
        }
    }
}
