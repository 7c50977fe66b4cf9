package com.applovin.impl;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * Holder of the program's own code (not an AppLovin class): the result of MainActivity's
 * incognito URL editor (IncognitoEditUrlActivity). The editor saves the URL as a tab itself and
 * sets no result, so the main screen reloads its tabs.
 */
public final class IncognitoEditUrlResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public IncognitoEditUrlResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        activity.presenterHolder.getPresenter().showInfo(null);
    }
}
