package io.bidmachine.media3.exoplayer;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * Holder of the program's own code: the result of MainActivity's tab manager
 * (WebBrowserManageTabActivity). Tabs may have been closed, opened or switched there, and the
 * screen sets no result, so the main screen reloads its tabs.
 */
public final class o0_2 implements ActivityResultCallback<ActivityResult> {
    public final MainActivity a;

    public o0_2(MainActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        a.presenterHolder.getPresenter().showInfo(null);
    }
}
