/*
 * Applies one playback speed picked from the speed popup: it sets the speed on the player, records
 * the index in the controls controller, updates the bottom bar label, logs an analytics event and
 * then closes the popup.
 */
package app.tvplayer.view;

import android.view.View;

import com.welvelix.thvideoplayer.activity.PlayerCallbacks;
import com.welvelix.thvideoplayer.activity.PlaySpeedListenerAdapter;
import com.welvelix.thvideoplayer.activity.PlaySpeedPopupView;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.welvelix.thvideoplayer.activity.VideoControlsController;

import analytics.Analytics;
import media.SpeedSetting;

import java.util.HashMap;

public final class PlaySpeedClickListener implements View.OnClickListener {

    public final PlaySpeedPopupView popup;
    /**
     * Index into VideoControlsController.PLAY_SPEEDS; a value outside the array makes onClick
     * throw before any state changes.
     */
    public final int speedIndex;

    public PlaySpeedClickListener(PlaySpeedPopupView popup, int index) {
        this.popup = popup;
        speedIndex = index;
    }

    @Override
    public final void onClick(View v) {
        PlaySpeedPopupView popupView = popup;
        PlaySpeedListenerAdapter listenerAdapter = (PlaySpeedListenerAdapter) popupView.callback;
        SpeedSetting[] speeds = VideoControlsController.PLAY_SPEEDS;
        int index = speedIndex;
        float speed = speeds[index].speed;
        VideoBottomBarView.ControlsCallback controlsCallback = listenerAdapter.callback;
        ((PlayerCallbacks.PlayerControlListener) controlsCallback.this$0.controlCallback).setPlaySpeed(speed, true);
        VideoControlsController controller = controlsCallback.this$0;
        // The stored index and the label below come from the same PLAY_SPEEDS entry as the speed
        // sent to the player, so all three stay in step.
        controller.playSpeedIndex = index;
        String label = speeds[index].label;
        VideoBottomBarView bottomBarView = controller.bottomBarView;
        bottomBarView.playSpeedText.setText(label);
        bottomBarView.refresh();
        Analytics analytics = Analytics.getInstance();
        HashMap map = new HashMap<>();
        map.put("result", speeds[index].label);
        analytics.logEvent("click_play_speed", map);
        controller.updateControls(true);
        popupView.dismiss();
    }
}
