/*
 * Implements VideoControlsController.ControlsListener by keeping a reference to the
 * VideoViewFragment passed in.
 */
package com.welvelix.thvideoplayer.activity;

public final class ControlsListenerAdapter implements VideoControlsController.ControlsListener {
    public final VideoViewFragment host;

    public ControlsListenerAdapter(VideoViewFragment host) {
        this.host = host;
    }
}
