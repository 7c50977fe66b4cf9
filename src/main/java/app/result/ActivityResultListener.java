package app.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * The callback of an activity result launcher (androidx ActivityResultCallback) as the app's
 * handlers implement it: they take the result as a plain Object and cast it themselves.
 */
public interface ActivityResultListener extends ActivityResultCallback<Object> {
    @Override
    void onActivityResult(Object result);
}
