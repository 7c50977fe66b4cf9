package com.applovin.impl.sdk.ad;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * Holder of the program's own code (not an AppLovin class): the result of MainActivity's URL
 * editor (WebBrowserEditUrlActivity). The editor saves the URL to the current tab itself and sets
 * no result, so the main screen reloads its tabs.
 */
public final class EditUrlResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public EditUrlResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        activity.presenterHolder.getPresenter().showInfo(null);
    }
}
