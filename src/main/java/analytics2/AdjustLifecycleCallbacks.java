/*
 * Forwards each activity pause and resume to Adjust.onPause and Adjust.onResume;
 * AdjustTrackHandler.performInit registers it on the application.
 */
package analytics2;

import app.log2.ActivityLifecycleCallbacksAdapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;

public final class AdjustLifecycleCallbacks extends ActivityLifecycleCallbacksAdapter {

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        Adjust.onResume();
    }
}
