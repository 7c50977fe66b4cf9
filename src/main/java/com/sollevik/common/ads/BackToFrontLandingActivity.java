/*
 * Supplies the base app-open landing screen with its ad scene key, a launch-count gate for the ad,
 * and its layout.
 */
package com.sollevik.common.ads;

import android.os.Bundle;

import ads2.BaseAppOpenLandingActivity;

import app.prefs.BrowserPrefs;

import app.mvp2.Presenter;

import one.browser.video.downloader.web.navigation.R;

public class BackToFrontLandingActivity extends BaseAppOpenLandingActivity<Presenter> {

    @Override
    public final String getAdScene() {
        return "O_AppBackToFront";
    }

    @Override
    public final boolean canShowAppOpen() {
        // No app-open ad is offered from this screen until the launch_times value read from
        // BrowserPrefs is above zero.
        return BrowserPrefs.prefs.getInt(this, 0, "launch_times") > 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_landing);
    }
}
