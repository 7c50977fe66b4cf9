package app.player.ui;

import android.view.View;

import app.analytics.EventTracker;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.PlaySpeedListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaySpeedPopupView;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;

import java.util.HashMap;

/**
 * speedIndex must be a valid index into PLAY_SPEEDS, or onClick throws.
 */
public final class PlaySpeedClickListener implements View.OnClickListener {
    public final PlaySpeedPopupView popupView;
    public final int speedIndex;

    public PlaySpeedClickListener(PlaySpeedPopupView playSpeedPopupView, int i) {
        this.popupView = playSpeedPopupView;
        this.speedIndex = i;
    }

    @Override
    public final void onClick(View view) {
        PlaySpeedPopupView playSpeedPopupView = this.popupView;
        PlaySpeedListenerAdapter listenerAdapter = (PlaySpeedListenerAdapter) playSpeedPopupView.callback;
        float f = FullScreenVideoWidgetController.PLAY_SPEEDS[this.speedIndex].speed;
        FullScreenVideoWidgetController.VideoPlayerBottomBarListener bottomBarListener = listenerAdapter.controller;
        ((CastPlayPresenter.SeekListener) bottomBarListener.controller.playerListener).onPlaySpeedChanged(f, true);
        int i = this.speedIndex;
        FullScreenVideoWidgetController fullScreenVideoWidgetController = bottomBarListener.controller;
        fullScreenVideoWidgetController.speedIndex = i;
        VideoBottomBarView videoBottomBarView = fullScreenVideoWidgetController.bottomBar;
        // updateViews runs after the label is set so the bar reflects the new text.
        videoBottomBarView.speedText.setText(FullScreenVideoWidgetController.PLAY_SPEEDS[i].label);
        videoBottomBarView.updateViews();
        EventTracker instance = EventTracker.getInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("result", FullScreenVideoWidgetController.PLAY_SPEEDS[this.speedIndex].label);
        instance.trackEvent("click_play_speed", hashMap);
        // Controls are shown again before the popup closes.
        fullScreenVideoWidgetController.showControls(true);
        playSpeedPopupView.dismiss();
    }
}
