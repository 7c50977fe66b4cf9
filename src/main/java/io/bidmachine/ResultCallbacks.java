/*
 * Adapter over one untyped target for three callbacks: adding a view to a set, a lazy string
 * lookup, and an activity-result handler for the media selection fragment.
 */
package io.bidmachine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashSet;

import app.result.ActivityResultListener;

import app.browser.videolist.MediaSelectFragment;

public final class ResultCallbacks implements LazyValue, Executable, ActivityResultListener {
    public final Object target;

    public ResultCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void execute(Object view) {
        ((HashSet) this.target).add((View) view);
    }

    @Override
    public Object get() {
        return BidMachine.a((String) this.target);
    }

    @Override
    public void onActivityResult(Object value) {
        MediaSelectFragment fragment = (MediaSelectFragment) this.target;
        ActivityResult result = (ActivityResult) value;
        // Only RESULT_OK with a data intent continues; cancelled results and a null intent are
        // dropped.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String action = data.getStringExtra("result_action");
                // result_action picks the follow-up: has_set_as_default_browser leads to the
                // permission check and download, watch_rewarded_video to the rewarded ad and then
                // the download, and any other value does nothing.
                if ("has_set_as_default_browser".equals(action)) {
                    fragment.checkPermissionsAndDownload();
                    return;
                }
                if ("watch_rewarded_video".equals(action)) {
                    fragment.showRewardedAdThenDownload();
                }
            }
        }
    }
}
