/*
 * Keeps a video fragment reference as a title bar callback and declares no methods of its own.
 */
package app.tvplayer.view;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.VideoViewFragment;

public final class TitleBarListener implements TitleBar.Callback {

    public final VideoViewFragment activity;

    public TitleBarListener(VideoViewFragment activity) {
        this.activity = activity;
    }

    
}
