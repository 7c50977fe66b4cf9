/*
 * Defines the callbacks the floating player sends to its window: moving by a delta, dismissing,
 * reopening in an activity, reporting video size, cycling window size, and play and mute actions.
 */
package com.welvelix.thvideoplayer.floating;

import model.FloatingWindowSize;
import app.video.PlayerListener;

public interface FloatingActionListener extends PlayerListener<FloatingActionListener.FloatingActionCallback> {

    interface FloatingActionCallback extends PlayerListener.PlaybackListener {

        void moveWindow(float x, float y);

        void dismiss();

        void openInActivity();

        void onVideoSizeChanged2(int videoWidth, int videoHeight);

        FloatingWindowSize cycleSize();

        void onPlayClicked();

        void onUnmute();

        void onMute();
    }
}
