package purchase;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * The result of the licence upgrade page that MainActivity opens at start (appLaunchLauncher): on
 * return the licence status is refreshed, so that a purchase made there takes effect.
 */
public final class AppLaunchResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public AppLaunchResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        activity.presenterHolder.getPresenter().setActive(true);
    }
}
