/*
 * Runs one of two deferred jobs chosen by kind. One starts the id lookups of a GoogleIdUtility.
 * The other runs a Callable and settles a TaskCompletionSource with its result or its exception.
 */
package app.billing.purchase;

import android.content.Context;

import app.view.ProgressEffect;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Loads the advertising id and the Firebase user id
                final GoogleIdUtility self = (GoogleIdUtility) target;
                final Context context = (Context) argument;
                // Both return values are discarded. fetchFirebaseUserId skips its wait on later
                // calls only once the utility's firebaseUserId field is non-empty.
                GoogleIdUtility.getAdvertisingId(context);
                self.getFirebaseUserIdWithRetry(context);
                break;
            }
            // Any kind other than 0 runs the Callable. Any Exception it throws, checked or
            // unchecked, is passed into the task as a failure instead of escaping the runnable.
            default: {
                final java.util.concurrent.Callable self = (java.util.concurrent.Callable) target;
                final TaskCompletionSource completionSource = (TaskCompletionSource) argument;
                try {
                    completionSource.setResult(self.call());
                } catch (Exception exception) {
                    completionSource.setException(exception);
                }
                break;
            }
        }
    }
}
