/*
 * Adds playback controls for a player session (play, stop, speed, cover frame and release) on top
 * of the PlaybackListener callbacks it extends.
 */
package app.player.ui;

import android.graphics.Bitmap;

import app.video.PlayerListener;

/**
 * Internal interface representing a player session.
 */
public interface SessionStatesB extends PlayerListener.PlaybackListener {
    void play();

    float getPlaySpeed();

    void setPlaySpeed(float speed);

    void showCoverFrame(Bitmap bitmap);

    void release();

    void stop();
}
