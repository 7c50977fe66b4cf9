package io.bidmachine;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dispatch.ActionDispatcher;
import app.player.ui.VideoViewFragment;

/**
 * The program's own result callback of the video screen's activityResultLauncher
 * (app.player.ui.VideoViewFragment), which opens the overlay-permission settings: a is the
 * fragment; the result is handled by app.dispatch.ActionDispatcher's case 22.
 */
public final class h3_2 implements ActivityResultCallback<ActivityResult> {
    public final VideoViewFragment a;

    public h3_2(VideoViewFragment a) {
        this.a = a;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        new ActionDispatcher(this.a, 22).onResult(result);
    }
}
