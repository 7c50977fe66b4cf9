package com.applovin.impl.sdk.ad;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.download.ui.WebBrowserTabFragment;

/**
 * Holder of the program's own code: the result of the download guide (WebBrowserNavigationActivity)
 * that the browser tab starts. Its last page's "try now" ends it with RESULT_OK
 * ("click_navigation_url"), and the tab then opens the guide page.
 */
public final class GuideResultCallback implements ActivityResultCallback<ActivityResult> {
    public final WebBrowserTabFragment fragment;

    public GuideResultCallback(WebBrowserTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && this.fragment.webView != null) {
            this.fragment.navigateToUrl("file:///android_asset/guide/index.html");
        }
    }
}
