package io.bidmachine;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.belnorex.activities.BaseVideoPlayerActivity;

/**
 * The detail button of the video player's title bar: loadContent() has the presenter look up the
 * video being played and show its details sheet (see VaultVideoPlayerActivity).
 */
public final class CallbackAdapter implements TitleBar.ButtonClickListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        BaseVideoPlayerActivity activity = (BaseVideoPlayerActivity) this.target;
        activity.loadContent();
    }
}
