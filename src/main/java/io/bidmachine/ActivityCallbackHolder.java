package io.bidmachine;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.BaseVideoPlayerActivity;

/**
 * The rename button of the video player's title bar: releasePlayer() opens the rename dialog for
 * the video being played (see VaultVideoPlayerActivity).
 */
public final class ActivityCallbackHolder implements TitleBar.ButtonClickListener {
    public final Object target;

    public ActivityCallbackHolder(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        BaseVideoPlayerActivity activity = (BaseVideoPlayerActivity) this.target;
        activity.releasePlayer();
    }
}
