package app.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * The callback of an activity result launcher (androidx ActivityResultCallback) as the app's
 * handlers implement it: they take the result as a plain Object and cast it themselves. The
 * handlers implement it raw, so one fits the callback of any contract.
 */
public interface ActivityResultListener<O> extends ActivityResultCallback<O> {
    @Override
    void onActivityResult(O result);
}
