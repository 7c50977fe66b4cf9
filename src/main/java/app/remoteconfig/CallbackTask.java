/*
 * Runs one deferred callback chosen by the type code, casting the single payload to what that
 * branch needs, so a payload that does not match its type throws ClassCastException. Type 0
 * reports a finished config fetch, type 1 advances a browser progress bar and can repost itself,
 * and type 2 passes the payload to an ad library call. Every other value runs a token refresh that
 * reads, replaces and stores a token under a shared lock, then notifies listeners.
 */
package app.remoteconfig;

import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Task;
import com.inmobi.media.t1_2;
import com.welvelix.scanner.qrcode.main.ui.activity.SimpleWebBrowserActivity;

import java.io.IOException;
import java.util.HashSet;

public final class CallbackTask implements Runnable {

    public final int type;
    public final Object payload;

    public CallbackTask(Object data, int type) {
        this.type = type;
        this.payload = data;
    }

    //// ---- EXECUTION ---

    @SuppressWarnings({"unchecked"})
    @Override
    public final void run() {

        switch (type) {
            case 0:
                RemoteConfigHelper.onFetchComplete(((Task) payload).isSuccessful());
                break;

            case 1: {
                SimpleWebBrowserActivity.ProgressWebChromeClient client = (SimpleWebBrowserActivity.ProgressWebChromeClient) payload;
                FragmentActivity activity = client.getActivity();
                if (activity instanceof SimpleWebBrowserActivity) {
                    int progress = ((SimpleWebBrowserActivity) activity).progressBar.getProgress();
                    // The bar gains one step per run and this branch stops at 91: a progress of 90
                    // becomes 91, while 91 and above are left unchanged.
                    if (progress <= 90) {
                        ((SimpleWebBrowserActivity) activity).progressBar.setProgress(progress+1);
                    }
                    // While pendingReset is true, a copy of this task is posted 500 ms later on a
                    // Handler for the calling thread's Looper, so the bar keeps creeping until the
                    // flag is cleared elsewhere.
                    if (client.pendingReset) {
                        client.pendingReset = true;
                        new Handler().postDelayed(new CallbackTask(client, 1), 500L);
                    }
                }
                break;
            }

            case 2: {
                t1_2.b((com.inmobi.media.k_2) payload);
                break;
            }

            default:
                ps.e_2 initiator = (ps.e_2) this.payload;
                rs.a_2 pendingToken;
                Object lock = ps.e_2.m;
                // The stored token is read under the static lock that the write below also takes;
                // b() is called on the store in finally, even when the read throws.
                synchronized(lock) {
                    gr.e_2 firebaseApp = initiator.a;
                    firebaseApp.a();
                    ps.b_2 persistenceStore = ps.b_2.a(firebaseApp.a);
                    try {
                        pendingToken = initiator.c.c();
                    } finally {
                        if (persistenceStore != null) {
                            persistenceStore.b();
                        }

                    }
                }

                rs.a_2 token;
                try {
                    // REGISTER_ERROR and UNREGISTERED tokens go to e(). Any other state goes to
                    // b() only if d.a accepts it; otherwise the run ends with nothing written or
                    // reported.
                    if (!(pendingToken.f() == rs.c_2.a_2.REGISTER_ERROR || pendingToken.f() == rs.c_2.a_2.UNREGISTERED)) {
                        if (initiator.d.a(pendingToken)) {
                            token = initiator.b(pendingToken);
                        } else {
                            return;
                        }
                    } else {
                        token = initiator.e(pendingToken);
                    }
                } catch (ps.g_2 e) {
                    initiator.f(e);
                    return;
                }

                synchronized (lock) {
                    gr.e_2 firebaseApp = initiator.a;
                    firebaseApp.a();
                    ps.b_2 persistenceStore = ps.b_2.a(firebaseApp.a);

                    try {
                        initiator.c.b(token);
                    } finally {
                        if (persistenceStore != null) {
                            persistenceStore.b();
                        }

                    }
                }

                synchronized (initiator) {
                    // Listeners run only when k is non-empty and field b differs between the old
                    // and new token; TextUtils.equals counts two nulls as equal.
                    if (initiator.k.size() != 0 && !TextUtils.equals(pendingToken.b, token.b)) {
                        for (qs.a_2 listener : (HashSet<qs.a_2>) initiator.k) {
                            listener.a();
                        }
                    }
                }

                if (token.f() == rs.c_2.a_2.REGISTERED) {
                    String installationId = token.b;
                    synchronized (initiator) {
                        initiator.j = installationId;
                    }
                }

                // Every path from here ends in f or g. REGISTER_ERROR, NOT_GENERATED and
                // ATTEMPT_MIGRATION report a failure, and any other state hands the token to g.
                if (token.f() == rs.c_2.a_2.REGISTER_ERROR) {
                    initiator.f(new ps.g_2());
                    return;
                } else if (token.c == rs.c_2.a_2.NOT_GENERATED || token.c == rs.c_2.a_2.ATTEMPT_MIGRATION) {
                    initiator.f(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    return;
                } else {
                    initiator.g(token);
                    return;
                }
        }
    }

}
