/*
 * Closes a video player activity when a title bar button is clicked. As a lazy value it instead
 * decodes the target as a string, so each instance needs the target type for the role it serves.
 */
package io.bidmachine;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.BaseVideoPlayerActivity;

import io.bidmachine.utils.lazy.LazyValue;

public final class VideoPlayerTitleBarListener implements LazyValue, TitleBar.ButtonClickListener {
    public final Object target;

    public VideoPlayerTitleBarListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        BaseVideoPlayerActivity activity = (BaseVideoPlayerActivity) this.target;
        // The player is released before the activity closes.
        activity.releasePlayer();
        activity.finish();
    }

    @Override
    public Object get() {
        return DataParser.decode((String) this.target);
    }
}
